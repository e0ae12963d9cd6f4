/*
 * Shows the onboarding layout and routes its sign-up button press through an injected presenter,
 * which calls back dismiss to open the welcome screen and close this one. The presenter is
 * attached in onCreate and detached in onDestroy. The presenter is lateinit, so
 * createActivityComponent's injection must have run before onCreateView is called.
 */
package com.garvatro.citibike.ui.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle

import butterknife.ButterKnife
import butterknife.OnClick

import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.DaggerOnBoardingActivityComponent
import com.garvatro.citibike.dagger.OnBoardingActivityModule
import com.garvatro.citibike.ui.welcome.WelcomeActivity
import com.google.firebase.perf.metrics.AppStartTrace
import javax.inject.Inject

class OnBoardingActivity : BaseActivity(), OnBoardingMVP.View {

    @Inject
    lateinit var presenter: OnBoardingMVP.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle override stamps its launcher time for the Firebase Performance app-start
        // trace before calling super.
        AppStartTrace.setLauncherActivityOnCreateTime("com.garvatro.citibike.ui.onboarding.OnBoardingActivity")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // Binding must follow setContentView so the @OnClick handler finds the inflated
        // sign_up_button.
        ButterKnife.bind(this)

        presenter.onCreateView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the presenter's view reference keeps it from holding the destroyed activity; a
        // later onDismiss then does nothing.
        presenter.onDestroyView()
    }

    @OnClick(R.id.sign_up_button)
    fun onContinue() {
        presenter.onDismiss()
    }

    override fun dismiss() {
        startActivity(WelcomeActivity.newIntent(this))
        // Finishing removes onboarding from the back stack, so Back from the welcome screen does
        // not return here.
        finish()
    }

    override fun createActivityComponent(): BaseActivityComponent =
            DaggerOnBoardingActivityComponent.builder()
                    .appComponent(PolarisApplication.getAppComponent(application))
                    .activityModule(ActivityModule(this))
                    .onBoardingActivityModule(OnBoardingActivityModule(this)).build().apply { inject(this@OnBoardingActivity) }

    companion object {
        fun newIntent(from: Context) = Intent(from, OnBoardingActivity::class.java)
    }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.garvatro.citibike.ui.onboarding.OnBoardingActivity")
        super.onResume()
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.garvatro.citibike.ui.onboarding.OnBoardingActivity")
        super.onStart()
    }
}
