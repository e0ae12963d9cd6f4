/*
 * Walks the launcher through its routes with successive AppStart.launch calls. The first start
 * opens onboarding, and once onboarding has been seen a logged-out user reaches registration. A
 * member who opens the launcher from a ride-completed notification goes through welcome to the
 * map. The test also checks that the notification's extras are published once on the push
 * manager's ride-finished stream.
 */
package com.garvatro.citibike.ui.main

import com.garvatro.citibike.AppTestRunner
import android.content.Intent
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.push.RidePush
import com.garvatro.citibike.ui.login.RegistrationActivity
import com.garvatro.citibike.ui.onboarding.OnBoardingActivity
import com.garvatro.citibike.ui.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class SplashActivityTest {

    @Test
    fun launcherRoutesFirstLaunchThenLoggedOutThenMember() {
        TestSupport.server
        assertEquals(OnBoardingActivity::class.java, AppStart.launch().javaClass)
        assertEquals(RegistrationActivity::class.java, AppStart.launch().javaClass)

        TestSupport.logIn()
        val finished = mutableListOf<RidePush>()
        // Subscribing before the tap means the push taken from the launch intent lands in
        // finished; single() fails if it arrived zero times or more than once.
        TestSupport.component.getPushManager().getRideFinishedObservable().subscribe { finished.add(it) }
        // A tapped ride-completed notification opens the launcher with the push's data extras.
        val tap = Intent(TestSupport.app, SplashActivity::class.java).putExtra("eventType", "RentalCompletedEvent").putExtra("rentalIdPublic", "R42")
                .putExtra("startTime", "1000").putExtra("duration", "60000").putExtra("endTime", "61000")
        val welcome = started(Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get())
        assertEquals(WelcomeActivity::class.java.name, welcome.component!!.className)
        val next = started(Robolectric.buildActivity(WelcomeActivity::class.java, welcome).setup().get())
        assertEquals(MainActivity.newIntent(TestSupport.app).component, next.component)
        assertEquals("R42", finished.single().rentalId)
    }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so each call sees the next
     * started activity.
     */
    private fun started(activity: android.app.Activity): Intent = shadowOf(activity).nextStartedActivity
}
