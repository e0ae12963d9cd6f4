/*
 * Exercises push handling. push builds a message intent from key-value extras, hands it to
 * PushNotificationReceiver and idles the looper. In the first test, a ride-started push is emitted
 * on the push manager's observable and starts the ride-tracking service, whose location callback
 * is fed two fixes. The ride-completed push then uploads the tracked ride, and the server's closed
 * rental must show the uploaded distance. In the second test, an outside-area push appears as a
 * dialog on the next map launch and not again on a later one.
 */
package com.garvatro.citibike.push

import com.garvatro.citibike.AppTestRunner
import android.content.Intent
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.api.firebase.service.PushNotificationReceiver
import com.garvatro.citibike.api.model.BillingRequest
import com.garvatro.citibike.api.model.CreditCardRequest
import com.garvatro.citibike.api.model.ridecodes.RideCodeRequest
import com.garvatro.citibike.api.model.SubscriptionRequest
import com.garvatro.citibike.services.RideTrackingService
import com.garvatro.citibike.ui.registration.Funnel
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

@RunWith(AppTestRunner::class)
class PushManagerTest {

    private fun push(vararg extras: Pair<String, String>) {
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE")
        extras.forEach { intent.putExtra(it.first, it.second) }
        PushNotificationReceiver().onReceive(TestSupport.app, intent)
        ShadowLooper.idleMainLooper()
    }

    /**
     * Builds a gps Location with the given latitude, longitude and time in ms.
     */
    private fun fix(lat: Double, lon: Double, time: Long) = android.location.Location("gps").apply {
        latitude = lat; longitude = lon; this.time = time
    }

    @Test
    fun rideStartedPushTracksAndRideCompletedPushUploads() {
        TestSupport.logIn()
        val prefs = TestSupport.component.getUserPreferences()
        prefs.setRideInsightEnabled(true)
        shadowOf(TestSupport.app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val interactor = TestSupport.component.getMotivateLayerInteractor()
        val memberId = prefs.getMemberId()
        StubServer.setPaymentsAccepted(true)
        try {
            TestSupport.await(interactor.renew(SubscriptionRequest().apply {
                billing = BillingRequest().apply { creditCard = CreditCardRequest().apply { expirationMonth = 1; expirationYear = 2040; last4 = "1111"; holderName = "Ada Rider" } }
                lines = listOf(SubscriptionRequest.Line().apply {
                    this.memberId = memberId
                    subscription = SubscriptionRequest.Subscription().apply { typeId = "10"; paymentStrategy = "o"; numberOfConcurrentBikes = 1 }
                })
            }))
        } finally {
            StubServer.setPaymentsAccepted(false)
        }
        TestSupport.await(interactor.rideCode(RideCodeRequest().apply { stationId = 103; subscriptions = listOf(RideCodeRequest.Subscription()) }))
        val rentalId = TestSupport.await(interactor.getOpenRentals()).rentals!![memberId]!![0].rentalId!!
        // Start is set a minute in the past, so both fixes, at start + 1 s and start + 2 s, fall
        // between the start time and now.
        val start = System.currentTimeMillis() - 60_000
        val started = mutableListOf<RidePush>()
        // The subscription is made before the push so that its emission lands in started.
        TestSupport.component.getPushManager().getRideStartedObservable().subscribe { started.add(it) }

        push("eventType" to "RentalStartedEvent", "rentalIdPublic" to rentalId, "memberId" to memberId, "startTime" to start.toString())
        assertEquals(rentalId, started.single().rentalId)
        // The service the push started is built from its own intent, so its location callback can
        // be driven directly.
        val track = shadowOf(TestSupport.app).nextStartedService
        val service = Robolectric.buildService(RideTrackingService::class.java, track).create().startCommand(0, 1).get()
        // The callback is reached by reflection on the private field name locationCallback;
        // renaming that field breaks this test.
        val callback = RideTrackingService::class.java.getDeclaredField("locationCallback").apply { isAccessible = true }.get(service) as LocationCallback
        // The two fixes are 0.01 degrees of latitude apart, about 1.1 km, which is what the later
        // check for more than 1000 m relies on.
        callback.onLocationResult(LocationResult.create(listOf(fix(40.0, -74.0, start + 1000), fix(40.01, -74.0, start + 2000))))

        push("eventType" to "RentalCompletedEvent", "rentalIdPublic" to rentalId, "memberId" to memberId)
        // Upload completion is detected by the tracked-ride store becoming empty.
        Funnel.until("ride uploaded") { TestSupport.component.getRideTrackingPreferences().getRides().isEmpty() }
        // The bike goes back to station 103, where it started, so only the uploaded fixes can give
        // the closed rental more than 1000 m.
        assertTrue(TestSupport.server!!.returnBike(rentalId, "103"))
        val closed = TestSupport.await(interactor.getClosedRentals(0, 10)).rentals!!.rentalsList!!.single()
        // The message shows the actual distance when the check fails.
        assertTrue("${closed.distanceInMeters}", closed.distanceInMeters > 1000)
    }

    @Test
    fun bikeOutsideAreaPushShowsItsAlertOnTheMapOnce() {
        TestSupport.logIn()
        TestSupport.component.getUserPreferences().setOnBoardingShown()
        shadowOf(TestSupport.app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
        // The push arrives before the map is launched, so its alert has to be held until the map
        // can show it.
        push("eventType" to "BikeOutsideServiceAreasEvent", "gcm.notification.title" to "Outside the area", "gcm.notification.body" to "Bring the bike back")
        AppStart.launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(AppStart.texts(dialog.window!!.decorView).containsAll(listOf("Outside the area", "Bring the bike back")))
        dialog.dismiss()
        AppStart.launch()
        // The latest dialog must still be the dismissed one, which proves the second launch showed
        // nothing new.
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
    }
}
