/*
 * Logs out from SettingsActivity and checks both sides of the session. The server's login check
 * must answer 200 before and 401 after, preferences must no longer report a login, and the
 * activity must start RegistrationActivity.
 */
package com.garvatro.citibike.ui.map.settings

import com.garvatro.citibike.AppTestRunner
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.view.View
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.TestSupport.await
import com.garvatro.citibike.ui.login.RegistrationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class SettingsFragmentTest {

    @Test
    fun logOutEndsTheSessionAndReturnsToTheLandingScreen() {
        TestSupport.logIn()
        val prefs = TestSupport.component.getUserPreferences()
        // The member id is kept from before the logout, so the final server check names the same
        // member whatever logout does to preferences.
        val memberId = prefs.memberId
        val ml = TestSupport.component.getMotivateLayerInteractor()
        assertEquals(200, await(ml.motivateLayerCheckLoginObserver(memberId, prefs.getDeviceId())).code())
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, SettingsActivity.newIntent(TestSupport.app)).setup().get()
        settings.findViewById<View>(R.id.button_log_out).performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val end = System.currentTimeMillis() + 10_000
        var next = shadowOf(settings).nextStartedActivity
        // Polls for up to 10 s, reading nextStartedActivity again on each pass, because the logout
        // completes asynchronously.
        while (next == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
            next = shadowOf(settings).nextStartedActivity
        }
        assertEquals(RegistrationActivity::class.java.name, next.component!!.className)
        assertFalse(prefs.isLoggedIn())
        // The server no longer knows the session.
        assertEquals(401, await(ml.motivateLayerCheckLoginObserver(memberId, prefs.getDeviceId())).code())
    }
}
