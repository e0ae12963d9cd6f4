/*
 * Checks the landing screen. Its three buttons open product selection, login and the map, and
 * skipping finishes the landing screen. The test then publishes a minimum build to remote config
 * and fetches it. The next landing screen must show an update dialog whose positive button opens
 * the store listing for this package. The published key is cleared in finally, so other tests see
 * no minimum build.
 */
package com.garvatro.citibike.ui.login

import com.garvatro.citibike.AppTestRunner
import android.app.Activity
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.ui.main.MainActivity
import com.garvatro.citibike.ui.registration.selectproduct.SelectProductActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class RegistrationActivityTest {

    @Test
    fun landingButtonsStartTheirScreensAndAnOldBuildIsAskedToUpdate() {
        TestSupport.server
        TestSupport.component.getUserPreferences().setOnBoardingShown()
        val landing = AppStart.launch()
        assertEquals(RegistrationActivity::class.java, landing.javaClass)
        // The decor view must show exactly these three texts, in this order.
        assertEquals(listOf("Become a member", "Log in", "Skip"), AppStart.texts(landing.window.decorView))
        // No dialog is shown before the publish, so the later dialog can only come from the
        // minimum build.
        assertNull(ShadowDialog.getLatestDialog())

        assertEquals(SelectProductActivity::class.java.name, click(landing, R.id.button_welcome_become_a_member))
        assertEquals(LoginActivity::class.java.name, click(landing, R.id.text_welcome_login))
        assertEquals(MainActivity::class.java.name, click(landing, R.id.text_welcome_skip_login))
        assertTrue(landing.isFinishing)

        // The config server asks for a newer build; the landing screen's resume fetches it and the
        // next landing screen asks for the update.
        FirebaseRemoteConfig.publish("AppMinBuildAndroid", "1000")
        try {
            // The fetch is run directly and the looper idled, so the value is in place before the
            // next launch.
            TestSupport.component.getFirebaseInteractor().fetchFirebaseRemoteConfig()
            ShadowLooper.idleMainLooper()
            val updated = AppStart.launch()
            assertEquals(RegistrationActivity::class.java, updated.javaClass)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
            assertEquals("market://details?id=" + updated.packageName, shadowOf(updated).nextStartedActivity.dataString)
        } finally {
            FirebaseRemoteConfig.publish("AppMinBuildAndroid", null)
        }
    }

    /**
     * Taps the view, idles the looper and returns the class name of the activity that was started.
     * If nothing was started, the call on the null intent throws.
     */
    private fun click(activity: Activity, id: Int): String {
        activity.findViewById<android.view.View>(id).performClick()
        ShadowLooper.idleMainLooper()
        return shadowOf(activity).nextStartedActivity.component!!.className
    }
}
