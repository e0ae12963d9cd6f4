/*
 * Shows a confirmation screen that turns the display on, appears over the lock screen and closes
 * itself five seconds after it is created. The close timer is started in onCreate and cancelled in
 * onDestroy. The create, start and resume callbacks each report their time to the Firebase
 * Performance app-start trace under this class name.
 */
package com.garvatro.citibike.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.DaggerBaseActivityComponent
import com.google.firebase.perf.metrics.AppStartTrace
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class NfcSuccessActivity : BaseActivity() {

    /**
     * Holds the five-second close timer; it is assigned in onCreate and unsubscribed in onDestroy,
     * so finish is not called after the activity is gone.
     */
    lateinit var finishSubscription : Subscription

    override fun onCreate(savedInstanceState: Bundle?) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.garvatro.citibike.ui.NfcSuccessActivity");
        super.onCreate(savedInstanceState)
        // These flags wake the display and keep it on while this screen is visible, even on a
        // locked device.
        window.run {
            addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        setContentView(R.layout.activity_nfc_success)
        // Emits once after five seconds; observeOn moves the callback to the main thread where
        // finish runs, and errors are only logged.
        finishSubscription = Observable.timer(5, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ Log.d(TAG, "time is up, finishing"); finish() }, { Log.d(TAG, "error", it)})
    }

    override fun onDestroy() {
        super.onDestroy()
        finishSubscription.unsubscribe()
    }

    override fun createActivityComponent(): BaseActivityComponent {
        // Builds this activity's Dagger component from the application-wide component plus a
        // module bound to this activity.
        return DaggerBaseActivityComponent.builder()
            .appComponent(PolarisApplication.instance.appComponent)
            .activityModule(ActivityModule(this))
            .build()
    }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.garvatro.citibike.ui.NfcSuccessActivity");
        super.onResume()
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.garvatro.citibike.ui.NfcSuccessActivity");
        super.onStart()
    }

    companion object {

        val TAG = "NfcSuccessActivity"

        @JvmStatic fun startNewTask(from : Context) {
            // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity Context such as a service,
            // which Android requires for startActivity outside an activity.
            from.startActivity(
                Intent(from, NfcSuccessActivity::class.java).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
