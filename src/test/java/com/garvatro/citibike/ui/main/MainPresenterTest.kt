/*
 * Checks the session check that the map runs against the server. In the first test the server
 * drops the session while preferences still hold it, and the launch must end logged out on
 * RegistrationActivity. In the second the member is renamed on the server only, and the launch
 * must keep the session and bring the new name into preferences. Both tests poll the main looper
 * for up to 10 s, because the check answers asynchronously.
 */
package com.garvatro.citibike.ui.main

import com.garvatro.citibike.AppTestRunner
import android.Manifest
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.TestSupport.await
import com.garvatro.citibike.api.model.UpdateMemberRequest
import com.garvatro.citibike.ui.login.RegistrationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class MainPresenterTest {

    @Test
    fun sessionTheServerNoLongerKnowsIsLoggedOutWhenTheMapResumes() {
        TestSupport.logIn()
        val prefs = TestSupport.component.getUserPreferences()
        prefs.setOnBoardingShown()
        shadowOf(TestSupport.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The server ends the session (its logout route) while the app still holds it.
        await(TestSupport.component.getMotivateLayerInteractor().motivateLayerLogoutObserver(prefs.accessToken, prefs.memberId, prefs.getDeviceId()))
        // The interactor's logout changed only the server, so the local session still reads as
        // logged in; finding this out is the map's job.
        assertTrue(prefs.isLoggedIn())
        // Splash -> welcome -> map, whose session check logs out to the landing screen.
        val screen = AppStart.launch()
        val end = System.currentTimeMillis() + 10_000
        while (prefs.isLoggedIn() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        ShadowLooper.idleMainLooper()
        assertFalse(prefs.isLoggedIn())
        // If the logout started another activity, that intent names the landing screen; if nothing
        // was started, the class of the screen that launch returned is compared instead.
        assertEquals(RegistrationActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className ?: screen.javaClass.name)
    }

    @Test
    fun aValidSessionRefreshesTheMemberFromTheServer() {
        TestSupport.logIn()
        val prefs = TestSupport.component.getUserPreferences()
        prefs.setOnBoardingShown()
        shadowOf(TestSupport.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        await(TestSupport.component.getMotivateLayerInteractor().updateMember(UpdateMemberRequest(prefs.getMember()!!).apply { firstName = "Grace" }))
        // The update went to the server only, so preferences keep the name from login until the
        // map refreshes the member.
        assertEquals("Ada", prefs.getMember()!!.firstName)
        val screen = AppStart.launch()
        val end = System.currentTimeMillis() + 10_000
        while (prefs.getMember()?.firstName != "Grace" && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(screen is MainActivity)
        assertTrue(prefs.isLoggedIn())
        assertEquals("Grace", prefs.getMember()!!.firstName)
    }
}
