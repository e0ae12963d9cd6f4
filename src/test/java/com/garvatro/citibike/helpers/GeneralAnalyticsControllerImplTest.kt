/*
 * Checks that screen and action events reach the analytics back ends. The first test moves the
 * ride-insights onboarding pager and reads what is logged under the FirebaseAnalytics tag. The
 * second test logs in through the landing and login screens, opens the menu and taps edit profile.
 * It then reads the records and the identity kept on the MParticle instance.
 */
package com.garvatro.citibike.helpers

import com.garvatro.citibike.AppTestRunner
import android.Manifest
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.EditText
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.ui.login.LoginActivity
import com.garvatro.citibike.ui.main.MainActivity
import com.garvatro.citibike.ui.main.waitFor
import com.garvatro.citibike.ui.menu.MenuActivity
import com.garvatro.citibike.ui.rideinsights.InsightsOnboardingActivity
import com.mparticle.MParticle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class GeneralAnalyticsControllerImplTest {

    @Test
    fun rideInsightsOnboardingPagesReachFirebaseAnalytics() {
        TestSupport.logIn()
        // Clearing the log after login leaves only the onboarding's events, so the list can be
        // compared exactly.
        ShadowLog.clear()
        val onboarding = Robolectric.buildActivity(InsightsOnboardingActivity::class.java, InsightsOnboardingActivity.newIntent(TestSupport.app)).setup().get()
        onboarding.findViewById<ViewPager>(R.id.pager).setCurrentItem(1, false)
        ShadowLooper.idleMainLooper()
        // Bundle details are cut off and duplicates removed, so each page counts once however
        // often it is logged. Page 1 comes from setup and page 2 from the pager move.
        val events = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.substringBefore(" Bundle") }.distinct()
        assertEquals(listOf("event screen_view_ride_insights_page1", "event screen_view_ride_insights_page2"), events)
    }

    @Test
    fun loginMenuAndProfileReachMParticle() {
        val email = TestSupport.signUp()
        val prefs = TestSupport.component.getUserPreferences()
        prefs.setOnBoardingShown()
        shadowOf(TestSupport.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val landing = AppStart.launch()
        landing.findViewById<View>(R.id.text_welcome_login).performClick()
        // Each screen is built from the intent the previous screen started, which follows the real
        // navigation order.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(landing).nextStartedActivity).setup().get()
        login.findViewById<EditText>(R.id.login_editText).setText(email)
        login.findViewById<EditText>(R.id.password_editText).setText(TestSupport.PASSWORD)
        login.findViewById<View>(R.id.login_button).performClick()
        // Login completes asynchronously. The idle after the wait lets the login screen start
        // MainActivity.
        waitFor { prefs.isLoggedIn() }
        ShadowLooper.idleMainLooper()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        main.findViewById<View>(R.id.menu_fab).performClick()
        val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        menu.findViewById<View>(R.id.button_edit_profile).performClick()
        ShadowLooper.idleMainLooper()

        val mParticle = MParticle.getInstance()!!
        // Everything from the first space-brace on is dropped, leaving the record kind, name and
        // category.
        val names = mParticle.logged.map { it.substringBefore(" {") }
        assertTrue(names.contains("event action_login Other"))
        // takeLast(2) requires the menu screen view and the edit-profile action to be the last two
        // records, in that order.
        assertEquals(listOf("screen screen_view_menu", "event action_edit_profile Other"), names.takeLast(2))
        // The member id must be registered as the CustomerId identity once login succeeds.
        assertEquals(prefs.getMemberId(), mParticle.identities[MParticle.IdentityType.CustomerId])
    }
}
