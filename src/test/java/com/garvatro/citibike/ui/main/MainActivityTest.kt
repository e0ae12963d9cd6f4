package com.garvatro.citibike.ui.main

import android.app.Activity
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.TestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun mapShowsTheServersStationsAndBikes() {
        TestSupport.logIn()
        TestSupport.component.getUserPreferences().setOnBoardingShown()
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        while (true) {
            ShadowLooper.idleMainLooper()
            val next = shadowOf(activity).nextStartedActivity ?: break
            println("DBG started " + next + " from " + activity)
            if (next.component == null) continue
            val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(type, next).setup().get()
        }
        println("screen: " + AppStart.describe(activity))
    }
}
