package com.garvatro.citibike.controllers.interstitial

import android.app.Activity
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.api.model.BillingRequest
import com.garvatro.citibike.api.model.CreditCardRequest
import com.garvatro.citibike.api.model.SubscriptionRequest
import com.garvatro.citibike.api.model.ridecodes.RideCodeRequest
import com.garvatro.citibike.ui.rideinsights.InsightsOnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class InterstitialControllerImplTest {

    private fun ride(count: Int) {
        val interactor = TestSupport.component.getMotivateLayerInteractor()
        val memberId = TestSupport.component.getUserPreferences().getMemberId()
        repeat(count) {
            TestSupport.await(interactor.rideCode(RideCodeRequest().apply { stationId = 103; subscriptions = listOf(RideCodeRequest.Subscription()) }))
            val rentalId = TestSupport.await(interactor.getOpenRentals()).rentals!![memberId]!![0].rentalId!!
            assertTrue(TestSupport.server!!.returnBike(rentalId, "103"))
        }
    }

    /** What the map's presenter does after each member refresh. */
    private fun interstitial(): InterstitialType {
        TestSupport.await(TestSupport.component.getUserController().updateUserStatistics())
        return TestSupport.await(TestSupport.component.getInterstitialController().getHighestPriorityInterstitial())
    }

    @Test
    fun alertOnceThenInsightsOnboardingAtThreeRidesThenRateAppAtFive() {
        TestSupport.logIn()
        val prefs = TestSupport.component.getUserPreferences()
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
        TestSupport.server!!.setAlerts("""[{"alert_id":"a1","type":"station","summary":"Dock closed","description":"Station 103 is closed"}]""")
        try {
            val alert = (interstitial() as InterstitialType.AlertInterstitial).alert
            assertEquals("Dock closed", alert.summary)
            TestSupport.component.getUserController().addAlertSeen(alert)
            assertTrue(interstitial() is InterstitialType.NoInterstitial)
        } finally {
            TestSupport.server!!.setAlerts("[]")
        }

        ride(3)
        assertTrue(interstitial() is InterstitialType.InsightsOnboardingInterstitial)
        prefs.setInsightsOnboardingShown(true)
        val onboarding = Robolectric.buildActivity(InsightsOnboardingActivity::class.java, InsightsOnboardingActivity.newIntent(TestSupport.app)).setup().get()
        onboarding.findViewById<android.view.View>(R.id.button_continue).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).resultCode)
        assertTrue(onboarding.isFinishing)

        ride(2)
        assertEquals(5, (interstitial() as InterstitialType.RateAppInterstitial).rentalCount)
        prefs.setRateAppMessageShown(true)
        assertTrue(interstitial() is InterstitialType.NoInterstitial)
    }
}
