package com.garvatro.citibike.ui.main

import com.garvatro.citibike.AppStart
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.TestSupport.await
import com.garvatro.citibike.ui.login.RegistrationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainPresenterTest {

    @Test
    fun sessionTheServerNoLongerKnowsIsLoggedOutWhenTheMapResumes() {
        TestSupport.logIn()
        val prefs = TestSupport.component.getUserPreferences()
        prefs.setOnBoardingShown()
        // The server ends the session (its logout route), while the app still holds it.
        await(TestSupport.component.getMotivateLayerInteractor().motivateLayerLogoutObserver(prefs.accessToken, prefs.memberId, prefs.getDeviceId()))
        val main = AppStart.launch()
        assertTrue(main is MainActivity)
        val end = System.currentTimeMillis() + 10_000
        while (prefs.isLoggedIn() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        ShadowLooper.idleMainLooper()
        assertFalse(prefs.isLoggedIn())
        assertEquals(RegistrationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
