/*
 * Holds the map helpers that other test files share, plus one map test. openMap logs in, marks
 * onboarding seen and grants location, so the launcher lands on MainActivity. mapOf and
 * bikesAvailable read the Mapbox map and the per-station counts it draws, and rentAt changes those
 * counts on the server through the app's own interactor. The test checks the stations and a bike
 * count, refreshes after a rental to see one bike fewer, and then toggles which of two station
 * layers is visible.
 */
package com.garvatro.citibike.ui.main

import com.garvatro.citibike.AppTestRunner
import android.Manifest
import android.view.View
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.TestSupport.await
import com.garvatro.citibike.api.model.BillingRequest
import com.garvatro.citibike.api.model.CreditCardRequest
import com.garvatro.citibike.api.model.SubscriptionRequest
import com.garvatro.citibike.api.model.ridecodes.RideCodeRequest
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/** Opens the map as a logged-in member the way the launcher does. */
fun openMap(before: () -> Unit = {}): MainActivity {
    TestSupport.logIn()
    // The before hook runs after login but ahead of the launch, so server state it creates, such
    // as an open rental, already exists when the map first loads.
    before()
    TestSupport.component.getUserPreferences().setOnBoardingShown()
    shadowOf(TestSupport.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    return AppStart.launch() as MainActivity
}

fun mapOf(main: MainActivity): MapboxMap {
    var map: MapboxMap? = null
    // getMapAsync delivers its result on the main looper, so idling the looper once is what fills
    // map; if nothing arrived, the !! below throws.
    main.mapView.getMapAsync { map = it }
    ShadowLooper.idleMainLooper()
    return map!!
}

fun waitFor(what: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    // Returns silently once the 10 s limit passes, leaving the caller's own assertion to fail.
    while (!what() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

/** Waits until the map's inventory source holds data and returns station id -> bikes available. */
fun bikesAvailable(map: MapboxMap, until: (Map<String, Int>) -> Boolean = { it.isNotEmpty() }): Map<String, Int> {
    val end = System.currentTimeMillis() + 10_000
    var counts = emptyMap<String, Int>()
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        val json = (map.getSource("inventoryData") as GeoJsonSource?)?.geoJson
        // Features without a station property are skipped. Each pass replaces counts, so on
        // timeout the latest reading is returned rather than an empty map.
        if (json != null) counts = FeatureCollection.fromJson(json).features()!!.mapNotNull { f ->
            f.getProperty("station")?.asJsonObject?.let { it.get("id").asString to it.get("bikes_available").asInt }
        }.toMap()
        if (until(counts)) return counts
        Thread.sleep(20)
    }
    return counts
}

/** The logged-in member buys a day pass for [bikes] bikes and takes a bike at the station with a ride code. */
fun rentAt(stationId: Int, bikes: Int = 1) {
    val ml = TestSupport.component.getMotivateLayerInteractor()
    // Payments are accepted only for this purchase and switched off again in finally, so a failed
    // purchase cannot leave later requests accepting payment.
    StubServer.setPaymentsAccepted(true)
    try {
        await(ml.purchase(SubscriptionRequest().apply {
            memberAccessToken = TestSupport.component.getUserPreferences().accessToken
            billing = BillingRequest().apply { creditCard = CreditCardRequest().apply { last4 = "4242"; expirationMonth = 12; expirationYear = 2040 } }
            lines = listOf(SubscriptionRequest.Line().apply { subscription = SubscriptionRequest.Subscription().apply { typeId = "10"; paymentStrategy = "o"; numberOfConcurrentBikes = bikes } })
        }))
    } finally {
        StubServer.setPaymentsAccepted(false)
    }
    await(ml.rideCode(RideCodeRequest().apply { this.stationId = stationId; subscriptions = listOf(RideCodeRequest.Subscription()) }))
}

@RunWith(AppTestRunner::class)
class MainActivityTest {

    @Test
    fun mapShowsTheServersStationsAndBikesAndRefreshes() {
        val main = openMap()
        val map = mapOf(main)
        val before = bikesAvailable(map)
        assertTrue(before.keys.containsAll(listOf("101", "102", "103", "104", "105", "106")))
        assertEquals(2, before["102"])
        rentAt(103)
        Thread.sleep(10_500) // the fetcher keeps what it got for 10 s
        main.findViewById<View>(R.id.refresh_fab).performClick()
        // For example, if station 103 showed 4 bikes before the rental, left is 3, and
        // bikesAvailable keeps polling until 103 reads 3.
        val left = before["103"]!! - 1
        assertEquals(left, bikesAvailable(map) { it["103"] == left }["103"])

        val visibility = { map.getLayer("stations-bikes").visibility.value to map.getLayer("stations-docks").visibility.value }
        val layers = visibility()
        main.findViewById<View>(R.id.toggle_fab).performClick()
        ShadowLooper.idleMainLooper()
        // The toggle swaps the two layers' visibility values, so a pair of visible and none must
        // come back as none and visible.
        assertEquals(layers.second to layers.first, visibility())
    }
}
