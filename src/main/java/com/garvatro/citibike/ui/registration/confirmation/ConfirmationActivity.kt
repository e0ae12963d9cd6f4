/*
 * Shown after a purchase to display the confirmation page, whose URL was stored in the sign-up
 * preferences. On creation it refreshes member data, loads that page in a WebView that cannot be
 * scrolled and logs a purchase-success screen view. The start-riding button opens the main screen
 * and closes this one. Its fields come from the Dagger component built in createActivityComponent,
 * and onCreate reads them, so that injection must have run by then.
 */
package com.garvatro.citibike.ui.registration.confirmation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.webkit.WebView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.data.providers.member.MemberData
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.prefs.SignUpPreferences
import com.garvatro.citibike.ui.main.MainActivity
import com.google.firebase.perf.metrics.AppStartTrace

import javax.inject.Inject

class ConfirmationActivity : BaseActivity() {

    @BindView(R.id.confirmation_webview)
    lateinit var confirmationWebView: WebView
    @Inject
    lateinit var signUpPreferences: SignUpPreferences
    @Inject
    lateinit var generalAnalyticsController: GeneralAnalyticsController
    @Inject
    lateinit var memberData: MemberData

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle time is recorded before calling super.
        AppStartTrace.setLauncherActivityOnCreateTime(javaClass.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirmation)
        ButterKnife.bind(this)

        memberData.fetchAndForget(true)

        confirmationWebView.settings.javaScriptEnabled = true
        confirmationWebView.settings.setAppCacheEnabled(true)
        confirmationWebView.settings.loadWithOverviewMode = true
        confirmationWebView.settings.useWideViewPort = true
        // Consume move events so the page cannot be scrolled
        confirmationWebView.setOnTouchListener({ view, motionEvent ->
            when (motionEvent.action) {
                // Only drags are consumed, so taps and other events still reach the page.
                MotionEvent.ACTION_MOVE -> true
                else -> false
            }
        })

        confirmationWebView.loadUrl(signUpPreferences.confirmationUrl)
        generalAnalyticsController.logScreenViewPurchaseSuccess()
    }

    @OnClick(R.id.start_riding_button)
    fun onStartRidingClick() {
        MainActivity.startActivity(this)
        // Finishing keeps the Back button from returning to the confirmation page.
        finish()
    }

    /**
     * Builds the component from the app component and both modules, injecting this activity's
     * fields before the component is returned.
     */
    override fun createActivityComponent(): BaseActivityComponent = DaggerConfirmationActivityComponent.builder()
            .appComponent(PolarisApplication.getAppComponent(application))
            .activityModule(ActivityModule(this))
            .confirmationActivityModule(ConfirmationActivityModule(this))
            .build()
            .apply {
                inject(this@ConfirmationActivity)
            }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(javaClass.name)
        super.onResume()
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(javaClass.name)
        super.onStart()
    }

    companion object {

        fun newIntent(context: Context) = Intent(context, ConfirmationActivity::class.java)
    }
}
