/*
 * Routes the user when the app launches. After logging user details, a logged-in user goes to
 * MainActivity, and any ride-completed push data in the launch intent is handed to PushManager
 * first; everyone else goes to RegistrationActivity. In both cases this activity finishes at once.
 * createActivityComponent builds the Dagger component and fills the injected fields, which must
 * happen before onCreate reads userPreferences. The create, start and resume callbacks also mark
 * their times with Firebase Performance's AppStartTrace.
 */
package com.garvatro.citibike.ui.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle

import butterknife.ButterKnife

import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.push.PushManager
import com.garvatro.citibike.push.RidePush
import com.garvatro.citibike.ui.login.RegistrationActivity
import com.garvatro.citibike.ui.main.MainActivity
import com.google.firebase.perf.metrics.AppStartTrace
import javax.inject.Inject

/**
 * Welcome Activity
 */
class WelcomeActivity : BaseActivity() {

    //////////////////////////////
    // Dependencies
    //////////////////////////////

    @Inject lateinit var pushManager: PushManager
    @Inject lateinit var userPreferences: UserPreferences
    /**
     * Receives the login menu event tagged with the source name Welcome.
     */
    @Inject lateinit var generalAnalyticsController: GeneralAnalyticsController

    //////////////////////////////
    // Overrides
    //////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        // Marked before super.onCreate so the timestamp comes from the earliest point of the
        // callback.
        AppStartTrace.setLauncherActivityOnCreateTime("com.garvatro.citibike.ui.welcome.WelcomeActivity")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        ButterKnife.bind(this)

        userPreferences.logUserDetails()

        // Both branches call finish so this screen does not stay on the back stack behind the next
        // one.
        if (userPreferences.isLoggedIn()) {
            generalAnalyticsController.logMenuEventLogin("Welcome")
            // Any ride-completed push is handled before control moves to MainActivity.
            checkIntentForEventType()
            MainActivity.startActivity(this)
            finish()
        } else {
            RegistrationActivity.start(this)
            finish()
        }

    }

    /**
     * Rebuilds a RidePush from the string extras in the launch intent when eventType is
     * RentalCompletedEvent. The three times must parse as Long. If any is missing or not numeric,
     * for example startTime "abc", the method returns without handling the push. The other fields
     * are passed through as they are and may be null.
     */
    private fun checkIntentForEventType() {
        if (intent != null) {
            val hasEventType = intent.hasExtra("eventType")
            val eventType = intent.getStringExtra("eventType")

            if (hasEventType && eventType == "RentalCompletedEvent") {
                val startTime = intent.getStringExtra("startTime")?.toLongOrNull() ?: return
                val duration = intent.getStringExtra("duration")?.toLongOrNull() ?: return
                val endTime = intent.getStringExtra("endTime")?.toLongOrNull() ?: return
                val eventId = intent.getStringExtra("eventId")
                val memberId = intent.getStringExtra("memberId")
                val rentalIdPublic = intent.getStringExtra("rentalIdPublic")
                val startStationName = intent.getStringExtra("startStationName")
                val bikeNumber = intent.getStringExtra("bikeNumber")
                val endStationName = intent.getStringExtra("endStationName")
                val endStationId = intent.getStringExtra("endStationId")
                val startStationId = intent.getStringExtra("startStationId")
                val gcmNotificationTitle = intent.getStringExtra("gcm.notification.title")
                val gcmNotificationBody = intent.getStringExtra("gcm.notification.body")
                val eventType = intent.getStringExtra("eventType")

                // Arguments are positional, so their order must match the RidePush constructor
                // exactly.
                val push: RidePush = RidePush(startTime, duration, endTime, eventId, memberId, rentalIdPublic, startStationName, bikeNumber, endStationName, endStationId,
                        startStationId, gcmNotificationTitle, gcmNotificationBody, eventType)
                pushManager.handleRideCompletedEvent(push)
            }
        }
    }

    override fun onStart() {
        // Marked before super.onStart, like the create and resume marks.
        AppStartTrace.setLauncherActivityOnStartTime("com.garvatro.citibike.ui.welcome.WelcomeActivity")
        super.onStart()
    }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.garvatro.citibike.ui.welcome.WelcomeActivity")
        super.onResume()
    }

    /**
     * Builds the component from the application's component and an ActivityModule bound to this
     * activity, then injects the lateinit fields. Reading any of those fields before this runs
     * throws UninitializedPropertyAccessException.
     */
    override fun createActivityComponent(): BaseActivityComponent {
        val baseActivityComponent = DaggerWelcomeActivityComponent.builder()
                .appComponent(PolarisApplication.getAppComponent(application))
                .activityModule(ActivityModule(this))
                .build()
        baseActivityComponent.inject(this)
        return baseActivityComponent
    }

    //////////////////////////////
    // Public Methods
    //////////////////////////////

    companion object {

        //////////////////////////////
        // Constants
        //////////////////////////////

        val TAG = "WelcomeActivity"

        /**
         * Plain intent that opens this screen inside the caller's current task.
         */
        @JvmStatic fun newIntent(from: Context): Intent {
            return Intent(from, WelcomeActivity::class.java)
        }

        /**
         * Opens this screen as the root of a new task and clears any activities already in that
         * task.
         */
        @JvmStatic fun newTaskIntent(from: Context): Intent {
            val welcomeIntent = Intent(from, WelcomeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            return welcomeIntent
        }
    }

}
