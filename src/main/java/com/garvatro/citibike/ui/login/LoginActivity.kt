/*
 * Starts the login flow and records its lifecycle times for Firebase Performance app-start
 * tracing. The companion builds launch intents that tag where the user came from, or that ask for
 * the forgot-password screen. onCreate reads those extras to choose the first fragment, then wires
 * the toolbar back arrow to the injected fragment manager. createActivityComponent builds the
 * Dagger component and injects this activity, which fills mFragmentManager for the toolbar
 * handler.
 */
package com.garvatro.citibike.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v7.widget.Toolbar

import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.ui.login.forgotPassword.ForgotPasswordFragment
import com.google.firebase.perf.metrics.AppStartTrace
import javax.inject.Inject

/**
 * Login Activity
 */

class LoginActivity : BaseActivity() {

    @Inject
    lateinit var mFragmentManager: FragmentManager

    companion object {
        /**
         * Extra key whose value is SOURCE_WELCOME or SOURCE_MAP; onCreate passes it to
         * LoginFragment.newInstance.
         */
        const val SOURCE = "source"
        const val SOURCE_WELCOME = "welcome"
        const val SOURCE_MAP = "map"
        private const val FORGOT_PASSWORD = "forgot_password"

        fun newIntentFromWelcome(context: Context): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(SOURCE, SOURCE_WELCOME)
            return intent
        }

        fun newIntentFromMap(context: Context): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(SOURCE, SOURCE_MAP)
            return intent
        }

        @JvmStatic
        fun newForgotPasswordIntent(context: Context): Intent {
            // Copies the welcome intent, so the forgot-password intent also carries source
            // "welcome", plus the flag that onCreate checks first.
            return Intent(newIntentFromWelcome(context)).apply {
                putExtra(FORGOT_PASSWORD, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.garvatro.citibike.ui.login.LoginActivity")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // Runs only on first creation; after recreation the fragment manager restores the shown
        // fragment, and replacing it would reset the screen.
        if (savedInstanceState == null) {
            val initialFragment =
                if (intent != null && intent.getBooleanExtra(FORGOT_PASSWORD, false)) {
                    ForgotPasswordFragment.newInstance()
                } else {
                    // Without a source extra, it falls back to the no-argument LoginFragment.
                    intent?.getStringExtra(SOURCE)?.let { LoginFragment.newInstance(it) } ?: LoginFragment.newInstance()
                }

            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, initialFragment)
                .commit()
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        toolbar.setNavigationOnClickListener {
            //handle backstack in activity: pop if there are entries, otherwise close
            if (mFragmentManager.backStackEntryCount > 0) {
                mFragmentManager.popBackStack()
            } else {
                finish()
            }

        }

    }

    override fun createActivityComponent(): BaseActivityComponent {
        val component = DaggerLoginActivityComponent.builder()
            .appComponent(PolarisApplication.getAppComponent(application))
            .activityModule(ActivityModule(this))
            .loginActivityModule(LoginActivityModule())
            .build()
        // Injects mFragmentManager, which the toolbar listener reads on each click.
        component.inject(this)
        return component
    }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.garvatro.citibike.ui.login.LoginActivity")
        super.onResume()
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.garvatro.citibike.ui.login.LoginActivity")
        super.onStart()
    }


}
