/*
 * Checks the first launch: the app opens onboarding, whose only visible text is "Continue", and
 * tapping it starts the welcome screen and finishes onboarding.
 */
package com.garvatro.citibike.ui.onboarding

import com.garvatro.citibike.AppTestRunner
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.R
import com.garvatro.citibike.ui.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class OnBoardingActivityTest {

    @Test
    fun continueGoesOnToWelcome() {
        val onboarding = AppStart.launch()
        assertEquals(OnBoardingActivity::class.java, onboarding.javaClass)
        assertEquals(listOf("Continue"), AppStart.texts(onboarding.window.decorView))

        onboarding.findViewById<android.view.View>(R.id.sign_up_button).performClick()
        // Idling lets any start or finish posted by the click run before the shadow is queried.
        ShadowLooper.idleMainLooper()
        // nextStartedActivity removes the recorded intent from the queue; the assertion fails if
        // nothing was started.
        assertEquals(WelcomeActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
        assertTrue(onboarding.isFinishing)
    }
}
