/*
 * Checks where the launcher sends a Branch auto-linked start. Each test marks onboarding as shown
 * and initializes the app. launchLinked then stores session params holding an action and station
 * "S42", starts SplashActivity with the auto-link extras, runs the main looper and returns the
 * next activity the splash started.
 */
package com.garvatro.citibike

import android.content.Intent
import com.garvatro.citibike.ui.main.MainActivity
import com.garvatro.citibike.ui.main.SplashActivity
import com.garvatro.citibike.ui.welcome.WelcomeActivity
import io.branch.referral.PrefHelper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class DeepLinkControllerTest {

    @Test
    fun autoLinkedLaunchOpensTheLinkedStationAndAnUnknownActionTheMap() {
        val app = TestSupport.app as PolarisApplication
        app.userPreferences.setOnBoardingShown()
        app.initialize()

        val station = launchLinked("map_station")
        val expected = MainActivity.newDeepLinkIntent(app, "S42")
        // filterEquals ignores extras, so the station id is checked separately.
        assertTrue(expected.filterEquals(station))
        assertEquals("S42", station.getStringExtra("station_id"))

        val unknown = launchLinked("no_such_action")
        assertTrue(Intent(app, MainActivity::class.java).filterEquals(unknown))
        assertFalse(unknown.hasExtra("station_id"))
    }

    @Test
    fun aTakeoverLinkWithoutItsNameFallsBackToTheWelcomeScreen() {
        val app = TestSupport.app as PolarisApplication
        app.userPreferences.setOnBoardingShown()
        app.initialize()

        assertEquals(WelcomeActivity::class.java.name, launchLinked("takeover").component!!.className)
    }

    /** Stores the session params as Branch does on its server's answer, then starts the launcher as Branch's auto-link does. */
    private fun launchLinked(action: String): Intent {
        val app = TestSupport.app
        val params = JSONObject().put("+clicked_branch_link", true)
                .put(app.getString(R.string.branch_action), action).put(DeepLinkController.STATION_ID, "S42")
        // Stored before the splash is built, so the session params are already there when it
        // starts.
        PrefHelper.getInstance(app).setSessionParams(params.toString())
        val intent = Intent(app, SplashActivity::class.java)
                .putExtra("io.branch.sdk.auto_linked", "true").putExtra("referring_data", params.toString())
        // Each param is also copied as a plain string extra, so the values are the same whether
        // read from the extras or from referring_data.
        params.keys().forEach { intent.putExtra(it, params.getString(it)) }
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // Runs the work the splash posted to the main looper, so its routing start is recorded
        // before nextStartedActivity is read.
        ShadowLooper.idleMainLooper()
        return shadowOf(splash).nextStartedActivity
    }
}
