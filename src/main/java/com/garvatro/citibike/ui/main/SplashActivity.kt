/*
 * Launcher activity that chooses the first real screen and then finishes itself. In onResume it
 * shows onboarding once if the resource flag enables it and its expiration date has not passed;
 * otherwise it follows an automatic deep link when one applies, or opens the welcome screen.
 * Extras from the launching intent are forwarded to the welcome screen. Its Dagger component
 * injects the preferences and deep-link controller, and each lifecycle callback records its time
 * for Firebase Performance startup tracing before calling super.
 */
package com.garvatro.citibike.ui.main

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.DeepLinkController
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.DaggerSplashActivityComponent
import com.garvatro.citibike.dagger.SplashActivityComponent
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.onboarding.OnBoardingActivity
import com.garvatro.citibike.ui.welcome.WelcomeActivity
import com.garvatro.citibike.utils.DateUtils
import com.google.firebase.perf.metrics.AppStartTrace
import javax.inject.Inject

class SplashActivity : BaseActivity() {

    @Inject lateinit var userPreferences: UserPreferences

    @Inject lateinit var deepLinkController: DeepLinkController

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.garvatro.citibike.ui.main.SplashActivity")
        super.onResume()

        // An empty date string means onboarding never expires.
        val onboardingEndDate = resources.getString(R.string.onboarding_expiration_date)
        val currentTime = System.currentTimeMillis()
        val onboardingExpired = !onboardingEndDate.isNullOrEmpty() &&
                DateUtils.isDateExpired(onboardingEndDate, currentTime)

        if (resources.getBoolean(R.bool.onboarding) && !onboardingExpired) {
            if (!userPreferences.isOnBoardingShown()) {
                // Marked as shown before starting, so a later launch skips onboarding.
                userPreferences.setOnBoardingShown()
                start(OnBoardingActivity.newIntent(this))
                return
            }
        }
        if (deepLinkController.isAutoDeepLinkLaunch(this)) {
            // The target intent arrives asynchronously; any error falls back to the welcome
            // screen.
            deepLinkController.getTargetIntent(this).subscribe(
                {
                    start(it)
                },
                {
                    // putExtras copies this activity's incoming extras onto the welcome intent.
                    start(WelcomeActivity.newIntent(this).putExtras(intent))
                }
            )
        } else {
            start(WelcomeActivity.newIntent(this).putExtras(intent))
        }
    }

    private fun start(intent: Intent) {
        this.startActivity(intent)
        // Finishing removes the splash from the back stack.
        finish()
    }

    override fun createActivityComponent(): BaseActivityComponent {
        val component: SplashActivityComponent = DaggerSplashActivityComponent.builder()
            .appComponent(PolarisApplication.getAppComponent(application))
            .activityModule(ActivityModule(this))
            .build()
        // Fills the lateinit fields; onResume reads them, so injection has to happen before then.
        component.inject(this)
        return component
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.garvatro.citibike.ui.main.SplashActivity")
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.garvatro.citibike.ui.main.SplashActivity")
        super.onStart()
    }

    companion object {
        fun getTAG(): String = TAG

        private const val TAG = "SplashActivity"
    }
}
