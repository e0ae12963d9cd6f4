/*
 * Tests ride planning against the stub server, from a station picked on the map or passed in an
 * intent, with the other end chosen through the search fragment and its results list. It checks
 * the preview's labels, which map layers are shown, the route geometry, the step list, swapping
 * start and end, unlocking, and the saved plan. The helpers idle the looper for a fixed time
 * rather than waiting on a condition, so each duration passed is how long that step has to settle.
 */
package com.garvatro.citibike.ui.planride.activity

import com.garvatro.citibike.AppTestRunner
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.models.Place
import com.garvatro.citibike.models.Station
import com.garvatro.citibike.models.Waypoint
import com.garvatro.citibike.ui.planride.fragment.DirectionsMapPreviewFragment
import com.garvatro.citibike.ui.planride.fragment.DirectionsResultsFragment
import com.garvatro.citibike.ui.planride.fragment.DirectionsSearchFragment
import android.view.View
import android.widget.TextView
import com.garvatro.citibike.ui.main.bikesAvailable
import com.garvatro.citibike.ui.main.mapOf
import com.garvatro.citibike.ui.main.openMap
import com.garvatro.citibike.ui.main.waitFor
import com.garvatro.citibike.ui.ridecodes.RideCodeActivity
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import rx.Observable
import stubs.server.StubServer
import com.garvatro.citibike.api.model.BillingRequest
import com.garvatro.citibike.api.model.CreditCardRequest
import com.garvatro.citibike.api.model.SubscriptionRequest

@RunWith(AppTestRunner::class)
class PlanRideActivityTest {

    /**
     * Runs the main looper every 10 ms until ms have passed; it takes the full time even when
     * nothing is pending.
     */
    private fun idle(ms: Long = 2000) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
    }

    /** A logged-in member with the map's stations loaded opens plan ride for [end], as the detail sheet does. */
    private fun planRideTo(endId: String): PlanRideActivity {
        TestSupport.logIn()
        val c = TestSupport.component
        // Wraps the callback-based map data update in an Observable, so await blocks until
        // stations are loaded; the error callback becomes an Observable error.
        TestSupport.await(Observable.create<Unit> { s -> c.getDataManager().manualMapDataUpdate({ s.onNext(Unit) }, { s.onError(Exception()) }) })
        val end = TestSupport.await(c.getStationDataProvider().getStationById(endId))
        // The end station goes in as a Waypoint serialized to JSON, the form the intent factory
        // takes.
        val intent = PlanRideActivity.newIntentWithEndLocation(TestSupport.app, c.getGson().toJson(Waypoint.toWaypoint(end, c.getResProvider())))
        return Robolectric.buildActivity(PlanRideActivity::class.java, intent).setup().get().also { idle() }
    }

    /** Types the station's name into the focused start (or end) field and picks it from the results. */
    private fun chooseStart(plan: PlanRideActivity, name: String, end: Boolean = false) {
        val search = plan.supportFragmentManager.findFragmentById(R.id.fragment_directions_search) as DirectionsSearchFragment
        (if (end) search.end else search.start).setQuery(name, false)
        idle()
        val list = (plan.supportFragmentManager.findFragmentById(R.id.fragment_container) as DirectionsResultsFragment).listView
        // Takes the first row whose item is a Station with exactly this name; other item types are
        // skipped by as?, and first() throws if no row matches.
        val pos = (0 until list.adapter.count).first { (list.adapter.getItem(it) as? Station)?.name == name }
        // performItemClick needs a row view, so one is built from the adapter for that position.
        list.performItemClick(list.adapter.getView(pos, null, list), pos, 0)
        idle(3000)
    }

    private fun steps(plan: PlanRideActivity): List<String> {
        // Opens the step list, reads its texts, then clicks again to close it, leaving the screen
        // as it was found.
        plan.directionsButton.performClick()
        idle(500)
        val texts = AppStart.texts(plan.recyclerView)
        plan.directionsButton.performClick()
        idle(500)
        return texts
    }

    /** The logged-in member buys a day pass through the app's interactor, as MainActivityTest does. */
    private fun buyPass() {
        // Payments are accepted only for this purchase; the finally block turns acceptance back
        // off even when await throws.
        StubServer.setPaymentsAccepted(true)
        try {
            TestSupport.await(TestSupport.component.getMotivateLayerInteractor().purchase(SubscriptionRequest().apply {
                memberAccessToken = TestSupport.component.getUserPreferences().accessToken
                billing = BillingRequest().apply { creditCard = CreditCardRequest().apply { last4 = "4242"; expirationMonth = 12; expirationYear = 2040 } }
                lines = listOf(SubscriptionRequest.Line().apply { subscription = SubscriptionRequest.Subscription().apply { typeId = "10"; paymentStrategy = "o" } })
            }))
        } finally {
            StubServer.setPaymentsAccepted(false)
        }
    }

    @Test
    fun planRideBetweenStations() {
        // The block sets up the pass and a location near the stations before the map is checked.
        val main = openMap { buyPass(); TestSupport.locateAt(-37.8006, 144.9669) }
        bikesAvailable(mapOf(main))
        // A click at the station's coordinate selects it; waitFor polls until its name shows in
        // the place label.
        main.presenter.onMapClick(LatLng(-37.8176, 144.9672))
        waitFor { main.findViewById<TextView>(R.id.place_label).text == "Flinders St & Swanston St" }
        main.findViewById<View>(R.id.plan_ride_button).performClick()
        val plan = Robolectric.buildActivity(PlanRideActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().also { idle() }
        // Passing end=true fills the end field; the start stays the station picked on the map.
        chooseStart(plan, "Lygon St & Grattan St", end = true)

        val preview = plan.supportFragmentManager.findFragmentById(R.id.fragment_container) as DirectionsMapPreviewFragment
        assertEquals(listOf("Flinders St & Swanston St", "Lygon St & Grattan St", "7 min", "1.9 km"),
                listOf(preview.start, preview.end, preview.duration, preview.distance).map { it.text.toString() })
        var map: MapboxMap? = null
        preview.mapView.getMapAsync { map = it }
        idle(500)
        // The preview shows the cycling route layer and hides the station bikes layer.
        assertEquals("visible", map!!.getLayer("route-cycling")!!.visibility.value)
        assertEquals("none", map!!.getLayer("stations-bikes")!!.visibility.value)
        // GeoJsonSource exposes no getter for its data, so reflection reads the private geoJson
        // field; coordinates in it are longitude then latitude.
        val route = GeoJsonSource::class.java.getDeclaredField("geoJson").apply { isAccessible = true }
                .get(map!!.getSource("routeCycling")) as String
        assertTrue(route.contains("[144.9672,-37.8176],[144.9668,-37.8005]"))
        assertTrue(steps(plan).containsAll(listOf("Take a bike at Flinders St & Swanston St", "Ride to Lygon St & Grattan St",
                "Return the bike at Lygon St & Grattan St")))

        plan.supportFragmentManager.findFragmentById(R.id.fragment_directions_search)!!.view!!
                .findViewById<android.view.View>(R.id.swap_location_button).performClick()
        // Swapping recomputes the route, so it gets three seconds before the steps are read again.
        idle(3000)
        assertTrue(steps(plan).containsAll(listOf("Take a bike at Lygon St & Grattan St", "Ride to Flinders St & Swanston St")))

        plan.unlockButton.performClick()
        // The unlock activity starts asynchronously; peek waits without consuming, and the next
        // line takes the intent.
        waitFor { shadowOf(plan).peekNextStartedActivity() != null }
        val unlock = shadowOf(plan).nextStartedActivity
        assertEquals(RideCodeActivity::class.java.name, unlock.component!!.className)
        // After the swap, 103 is the start station, Lygon St & Grattan St.
        assertEquals(103, unlock.getIntExtra("station_id", 0))

        plan.startButton.performClick()
        assertTrue(plan.isFinishing)
        // The start button saves the plan in PlanRideModel, and fetch() is called before its
        // fields are read.
        val saved = TestSupport.component.getPlanRideModel().apply { fetch() }
        // Waypoints are stored in ride order, start 103 and then end 101.
        assertEquals(listOf("103", "101"), saved.directions!!.waypoints.map { it.id })
        assertEquals("Lygon St & Grattan St", saved.startWaypoint!!.name)
    }

    @Test
    fun planRideFindsAPlaceAsItsEnd() {
        val main = openMap { buyPass(); TestSupport.locateAt(-37.8006, 144.9669) }
        bikesAvailable(mapOf(main))
        main.presenter.onMapClick(LatLng(-37.8176, 144.9672))
        waitFor { main.findViewById<TextView>(R.id.place_label).text == "Flinders St & Swanston St" }
        main.findViewById<View>(R.id.plan_ride_button).performClick()
        val plan = Robolectric.buildActivity(PlanRideActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        (plan.supportFragmentManager.findFragmentById(R.id.fragment_directions_search) as DirectionsSearchFragment).end.setQuery("Melbourne Museum", false)
        // Both lambdas look the list up again on each call, so they keep working once the results
        // fragment is replaced or not yet present.
        val list = { (plan.supportFragmentManager.findFragmentById(R.id.fragment_container) as? DirectionsResultsFragment)?.listView }
        // A place search yields Place items rather than Stations; the row stays null until
        // "Melbourne Museum" is listed.
        val row = { list()?.adapter?.let { a -> (0 until a.count).firstOrNull { (a.getItem(it) as? Place)?.place_name == "Melbourne Museum" } } }
        waitFor { row() != null }
        list()!!.performItemClick(list()!!.adapter.getView(row()!!, null, list()), row()!!, 0)

        val preview = { plan.supportFragmentManager.findFragmentById(R.id.fragment_container) as? DirectionsMapPreviewFragment }
        // The preview replaces the results once directions resolve, so the wait is for a non-empty
        // distance.
        waitFor { !preview()?.distance?.text.isNullOrEmpty() }
        assertEquals(listOf("Flinders St & Swanston St", "Melbourne Museum", "13 min", "2.4 km"),
                preview()!!.let { listOf(it.start, it.end, it.duration, it.distance) }.map { it.text.toString() })
    }

    @Test
    fun sameStartAndEndGetsTheCodesMessage() {
        // The intent already has 103 as the end, and choosing it again as the start triggers the
        // dialog.
        val plan = planRideTo("103")
        chooseStart(plan, "Lygon St & Grattan St")
        // The latest dialog must contain the same-departure-and-destination message.
        assertTrue(AppStart.texts(ShadowDialog.getLatestDialog().window!!.decorView)
                .contains(plan.getString(R.string.plan_a_ride_departure_is_the_same_as_destination)))
    }
}
