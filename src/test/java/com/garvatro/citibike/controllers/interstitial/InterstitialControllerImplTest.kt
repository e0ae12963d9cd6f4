/*
 * Walks a subscribed member through the interstitials the map picks by priority. An unseen server
 * alert comes first and is dropped once marked seen. Three completed rides lead to the
 * ride-insights onboarding and from there to settings, and two more rides bring up the rate-app
 * dialog. Rides are made by requesting a ride code at station 103 and returning the bike there.
 * openMap replays the activity chain from the splash screen, and nextStarted polls for the next
 * launched activity, because both wait on looper work.
 */
package com.garvatro.citibike.controllers.interstitial

import com.garvatro.citibike.AppTestRunner
import android.app.Activity
import android.content.Intent
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.api.model.BillingRequest
import com.garvatro.citibike.api.model.CreditCardRequest
import com.garvatro.citibike.api.model.SubscriptionRequest
import com.garvatro.citibike.api.model.ridecodes.RideCodeRequest
import com.garvatro.citibike.ui.main.MainActivity
import com.garvatro.citibike.ui.main.SplashActivity
import com.garvatro.citibike.ui.map.settings.SettingsActivity
import com.garvatro.citibike.ui.rideinsights.InsightsOnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

@RunWith(AppTestRunner::class)
class InterstitialControllerImplTest {

    /**
     * Each bike is returned before the next ride code, so this member's open-rental list holds one
     * entry and index 0 is the ride just started. The !! calls fail the test if no rental appears,
     * and returnBike must report success.
     */
    private fun ride(count: Int) {
        val interactor = TestSupport.component.getMotivateLayerInteractor()
        val memberId = TestSupport.component.getUserPreferences().getMemberId()
        repeat(count) {
            TestSupport.await(interactor.rideCode(RideCodeRequest().apply { stationId = 103; subscriptions = listOf(RideCodeRequest.Subscription()) }))
            val rentalId = TestSupport.await(interactor.getOpenRentals()).rentals!![memberId]!![0].rentalId!!
            assertTrue(TestSupport.server!!.returnBike(rentalId, "103"))
        }
    }

    /** Starts the app and follows it to the map. */
    private fun openMap(): Activity {
        // Each step idles the looper so the current activity can start the next one, then builds
        // that activity from the intent it started. !! fails fast if an activity starts nothing
        // before MainActivity is reached.
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        while (activity !is MainActivity) {
            ShadowLooper.idleMainLooper()
            val next = shadowOf(activity).nextStartedActivity!!
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        }
        return activity
    }

    /**
     * Returns the first intent started from activity within 5 s, idling the looper every 20 ms. It
     * throws AssertionError when none appears.
     */
    private fun nextStarted(activity: Activity): Intent {
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) {
            shadowOf(activity).nextStartedActivity?.let { return it }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        throw AssertionError("nothing started")
    }

    /** What the map's presenter does after each member refresh. */
    private fun interstitial(): InterstitialType {
        // Statistics are refreshed before the query, in the same order the map's presenter uses,
        // so the answer reflects the rides made so far.
        TestSupport.await(TestSupport.component.getUserController().updateUserStatistics())
        return TestSupport.await(TestSupport.component.getInterstitialController().getHighestPriorityInterstitial())
    }

    @Test
    fun alertOnceThenInsightsOnboardingToSettingsAtThreeRidesThenRateAppAtFive() {
        TestSupport.logIn()
        val prefs = TestSupport.component.getUserPreferences()
        prefs.setOnBoardingShown()
        shadowOf(TestSupport.app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
        // the map's alert check waits for the device's location answer
        TestSupport.locateAt(-37.8177, 144.9673)
        StubServer.setPaymentsAccepted(true)
        try {
            TestSupport.await(TestSupport.component.getMotivateLayerInteractor().renew(SubscriptionRequest().apply {
                billing = BillingRequest().apply { creditCard = CreditCardRequest().apply { expirationMonth = 1; expirationYear = 2040; last4 = "1111"; holderName = "Ada Rider" } }
                lines = listOf(SubscriptionRequest.Line().apply {
                    memberId = prefs.getMemberId()
                    subscription = SubscriptionRequest.Subscription().apply { typeId = "10"; paymentStrategy = "o"; numberOfConcurrentBikes = 1 }
                })
            }))
        } finally {
            StubServer.setPaymentsAccepted(false)
        }
        // The alerts are reset to an empty list in finally, so the later ride checks are not
        // preempted by this alert even if an assertion here fails.
        TestSupport.server!!.setAlerts("""[{"alert_id":"a1","type":"station","summary":"Dock closed","description":"Station 103 is closed"}]""")
        try {
            val alert = (interstitial() as InterstitialType.AlertInterstitial).alert
            assertEquals("Dock closed", alert.summary)
            // The server still serves the same alert, so only this seen mark can explain the
            // NoInterstitial that follows.
            TestSupport.component.getUserController().addAlertSeen(alert)
            assertTrue(interstitial() is InterstitialType.NoInterstitial)
        } finally {
            TestSupport.server!!.setAlerts("[]")
        }

        // At three rides the map launch must start the onboarding and must not show a dialog.
        ride(3)
        val main = openMap()
        val onboarding = nextStarted(main)
        assertEquals(InsightsOnboardingActivity::class.java.name, onboarding.component!!.className)
        assertNull(ShadowDialog.getLatestDialog())
        val insights = Robolectric.buildActivity(InsightsOnboardingActivity::class.java, onboarding).setup().get()
        insights.findViewById<android.view.View>(R.id.button_continue).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(insights.isFinishing)
        // The two activities are built separately, so the onboarding's result is delivered to the
        // map by hand. The map then answers by starting settings.
        shadowOf(main).receiveResult(onboarding, shadowOf(insights).resultCode, shadowOf(insights).resultIntent)
        assertEquals(SettingsActivity::class.java.name, nextStarted(main).component!!.className)

        // Two more rides make five in total, and a fresh map launch must now raise the rate-app
        // dialog, which is polled for up to 5 s.
        ride(2)
        openMap()
        val end = System.currentTimeMillis() + 5_000
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertTrue(AppStart.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(TestSupport.app.getString(R.string.rate_app_message)))
    }
}
