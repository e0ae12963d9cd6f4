/*
 * Welcome screen for signed-out users, and the screen users return to when they must sign in
 * again. onCreate sends a logged-in user straight to MainActivity; otherwise, on first creation
 * only, it either opens login and shows a failed re-login dialog, or shows RegistrationFragment
 * and opens login if the stored go-to-login flag is set. The activity is itself the
 * OnRegisterListener that RegistrationActivityModule binds, so the fragment's taps come back to
 * onLoginClicked, onBecomeMemberClicked and onSkipLoginClicked. createActivityComponent builds the
 * Dagger graph and fills the injected fields.
 */
package com.garvatro.citibike.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentManager
import butterknife.ButterKnife
import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.api.firebase.FirebaseInteractor
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.extensions.isCurrentVersionHigherThanMinVersion
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.interfaces.OnRegisterListener
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.main.MainActivity
import com.garvatro.citibike.ui.registration.selectproduct.SelectProductActivity
import com.garvatro.citibike.utils.DialogUtils
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject

class RegistrationActivity : BaseActivity(), OnRegisterListener {

    @Inject lateinit var firebaseInteractor: FirebaseInteractor
    @Inject lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
    @Inject lateinit var fragmentManager: FragmentManager
    @Inject lateinit var generalAnalyticsController: GeneralAnalyticsController
    @Inject lateinit var userPreferences: UserPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        // Records this activity's create time with the Firebase Performance app start trace before
        // any other work runs.
        AppStartTrace.setLauncherActivityOnCreateTime(this.javaClass.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)
        ButterKnife.bind(this@RegistrationActivity)

        if (userPreferences.isLoggedIn()) {
            MainActivity.startActivity(this)
            finish()
            // Returning here keeps a finishing activity from adding the welcome fragment or
            // opening login.
            return
        }

        this.isCurrentVersionHigherThanMinVersion(firebaseRemoteConfig)

        // On recreation after a configuration change the fragment manager restores the fragment,
        // so this block would otherwise replace it and launch LoginActivity again.
        if (savedInstanceState == null) {
            // The extra defaults to false, so an intent without it takes the normal welcome path;
            // on this branch no welcome fragment is added.
            if (intent != null && intent.getBooleanExtra(KEY_FAILED_RE_LOGIN, false)) {
                requestUserToReLogin()
                showReLoginDialog()
            } else {
                fragmentManager.beginTransaction()
                    .replace(R.id.registration_activity_container, RegistrationFragment.newInstance())
                        .commit()

                // Login is opened only when the flag is stored and its value is true.
                if (userPreferences.containsGoToLoginFlag() && userPreferences.goToLogin()) {
                    requestUserToReLogin()
                }
            }

        }
    }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(this.javaClass.name)
        super.onResume()
        // Fetches the firebase remote config
        firebaseInteractor.fetchFirebaseRemoteConfig()
    }

    /**
     * Show login view so the user logs in again.
     */
    private fun requestUserToReLogin() {
        // Goes through onLoginClicked, so a forced re-login also logs the "Welcome" login menu
        // event.
        onLoginClicked()
    }

    /**
     * Shows an additional dialog for the failed re login event.
     */
    private fun showReLoginDialog() {
        val titleStr = getString(R.string.alert_error_re_login_failed_title)
        val msgStr = getString(R.string.alert_error_re_login_failed_message)
        DialogUtils.showInfoDialog(this@RegistrationActivity, titleStr, msgStr)
    }

    override fun onLoginClicked() {
        generalAnalyticsController.logMenuEventLogin("Welcome")
        startActivity(LoginActivity.newIntentFromWelcome(this))
    }

    override fun onBecomeMemberClicked() {
        startActivity(SelectProductActivity.newIntentWithExtra(this, "Welcome"))
    }

    override fun onSkipLoginClicked() {
        MainActivity.startActivity(this)
        // Finishing removes the welcome screen, so back from MainActivity does not return here.
        finish()
    }

    /**
     * RegistrationActivityModule(this) binds this activity as OnRegisterListener, and the
     * component fills the injected fields before it is returned.
     */
    override fun createActivityComponent(): BaseActivityComponent {
        val appComponent = PolarisApplication.getAppComponent(application)

        val component = DaggerRegistrationActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(ActivityModule(this))
                .registrationActivityModule(RegistrationActivityModule(this))
                .build()

        component.inject(this)
        return component
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(this.javaClass.name)
        super.onStart()
    }

    companion object {
        /**
         * Extra key that onCreate reads; a true value opens login and shows the failed re-login
         * dialog.
         */
        const val KEY_FAILED_RE_LOGIN = "failed_re_login"

        fun start(from: Context) {
            val starter = Intent(from, RegistrationActivity::class.java)
            from.startActivity(starter)
        }

        fun newClearTaskIntent(from: Context) {
            // CLEAR_TASK together with NEW_TASK clears the current task, so this activity becomes
            // its root and back cannot reach earlier screens.
            val starter = Intent(from, RegistrationActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            from.startActivity(starter)
        }
    }
}
