package com.garvatro.citibike.helpers

import com.garvatro.citibike.AppTestRunner
import com.garvatro.citibike.AppStart
import android.content.Intent
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.api.firebase.service.PushNotificationReceiver
import com.garvatro.citibike.api.model.BillingRequest
import com.garvatro.citibike.api.model.CreditCardRequest
import com.garvatro.citibike.api.model.SubscriptionRequest
import com.garvatro.citibike.api.model.ridecodes.RideCodeRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

@RunWith(AppTestRunner::class)
class GoogleFitControllerImplTest {

    private fun rideOnce(): String {
        val interactor = TestSupport.component.getMotivateLayerInteractor()
        val memberId = TestSupport.component.getUserPreferences().getMemberId()
        TestSupport.await(interactor.rideCode(RideCodeRequest().apply { stationId = 103; subscriptions = listOf(RideCodeRequest.Subscription()) }))
        val rentalId = TestSupport.await(interactor.getOpenRentals()).rentals!![memberId]!![0].rentalId!!
        assertTrue(TestSupport.server!!.returnBike(rentalId, "103"))
        return rentalId
    }

    private fun fitLog() = ShadowLog.getLogsForTag("GoogleFitController").map { it.msg }

    private fun settle() {
        val end = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    @Test
    fun newlyClosedRentalIsWrittenToFitOnlyWhenTheSettingIsOn() {
        TestSupport.logIn()
        val prefs = TestSupport.component.getUserPreferences()
        prefs.setOnBoardingShown()
        shadowOf(TestSupport.app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
        val memberId = prefs.getMemberId()
        StubServer.setPaymentsAccepted(true)
        try {
            TestSupport.await(TestSupport.component.getMotivateLayerInteractor().renew(SubscriptionRequest().apply {
                billing = BillingRequest().apply { creditCard = CreditCardRequest().apply { expirationMonth = 1; expirationYear = 2040; last4 = "1111"; holderName = "Ada Rider" } }
                lines = listOf(SubscriptionRequest.Line().apply {
                    this.memberId = memberId
                    subscription = SubscriptionRequest.Subscription().apply { typeId = "10"; paymentStrategy = "o"; numberOfConcurrentBikes = 1 }
                })
            }))
        } finally {
            StubServer.setPaymentsAccepted(false)
        }
        rideOnce()
        AppStart.launch()
        settle()
        assertEquals(listOf<String>(), fitLog())

        prefs.setSyncWithGoogleFitEnabled(true)
        rideOnce()
        PushNotificationReceiver().onReceive(TestSupport.app, Intent().putExtra("eventType", "RentalCompletedEvent"))
        settle()
        assertEquals(listOf("Inserting the session in the History API",
            "There was a problem inserting the session: 17: Google Fit is not available"), fitLog())
    }
}
