package com.garvatro.citibike.ui.planride.activity

import com.garvatro.citibike.AppStart
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.models.Station
import com.garvatro.citibike.models.Waypoint
import com.garvatro.citibike.ui.planride.fragment.DirectionsSearchFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PlanRideActivityTest {

    private fun idle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
    }

    private fun station(id: String): Station = TestSupport.await(TestSupport.component.getStationDataProvider().getStationById(id).first())

    @Test
    fun planRideBetweenStations() {
        TestSupport.logIn()
        val c = TestSupport.component
        val main = TestSupport.app
        TestSupport.await(rx.Observable.create<Unit> { s -> c.getDataManager().manualMapDataUpdate({ s.onNext(Unit) }, { s.onError(Exception()) }) })
        val from = station("101")
        val to = station("103")
        val intent = PlanRideActivity.newIntentWithEndLocation(main, c.getGson().toJson(Waypoint.toWaypoint(to, c.getResProvider())))
        val plan = Robolectric.buildActivity(PlanRideActivity::class.java, intent).setup().get()
        idle()
        println("plan: " + AppStart.describe(plan))
        val search = plan.supportFragmentManager.findFragmentById(R.id.fragment_directions_search) as DirectionsSearchFragment
        search.start.setQuery(from.name, false)
        idle()
        println("plan: " + AppStart.describe(plan))
    }
}
