/*
 * Exercises the map screen's search end to end under Robolectric. Each test opens the map, presses
 * the search button, builds SearchActivity from the intent the map started, types a query and
 * picks a row. It then hands the search's result back to the map by hand and checks the map's
 * label and camera centre. The first test checks that a favourite is listed and then picks a
 * station; the second picks a place from a list that mixes places and stations.
 */
package com.garvatro.citibike.ui.unifiedsearch.search

import com.garvatro.citibike.AppTestRunner
import android.app.Activity
import android.widget.TextView
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.TestSupport.await
import com.garvatro.citibike.models.Place
import com.garvatro.citibike.models.Station
import com.garvatro.citibike.ui.main.bikesAvailable
import com.garvatro.citibike.ui.main.mapOf
import com.garvatro.citibike.ui.main.openMap
import com.garvatro.citibike.ui.main.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class SearchActivityTest {

    @Test
    fun searchListsAStationAndPickingItCentresTheMapOnIt() {
        val main = openMap { await(TestSupport.component.getMotivateLayerInteractor().addFavorite(102)) }
        val map = mapOf(main)
        bikesAvailable(map)
        main.findViewById<android.view.View>(R.id.search_fab).performClick()
        // Robolectric only records the intent the map started; nothing runs until the next line
        // builds SearchActivity from it.
        val started = shadowOf(main).nextStartedActivity
        val search = Robolectric.buildActivity(SearchActivity::class.java, started).setup().get()
        waitFor { search.favoritesContainer.isShown }
        assertTrue(AppStart.texts(search.favoritesListView).contains("Bourke St & Elizabeth St"))

        search.searchView.setQuery("Lygon", false)
        waitFor { AppStart.texts(search.stationsList).contains("Lygon St & Grattan St") }
        // Rows are matched by station name, not by position: as? skips rows that are not stations,
        // and first throws if no row matches.
        val row = (0 until search.stationsList.adapter.count).first { (search.stationsList.adapter.getItem(it) as? Station)?.name == "Lygon St & Grattan St" }
        search.stationsList.performItemClick(search.stationsList.adapter.getView(row, null, search.stationsList), row, 0)
        assertTrue(search.isFinishing)
        // Robolectric does not route results back, so the search's result intent is delivered to
        // the map against the original request intent.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(search).resultIntent)
        val name = main.findViewById<TextView>(R.id.place_label)
        waitFor { name.text == "Lygon St & Grattan St" }
        assertEquals("Lygon St & Grattan St", name.text)
        // A tolerance of 1e-4 degrees is about 11 m of latitude.
        assertEquals(-37.8005, map.cameraPosition.target.latitude, 1e-4)
        assertEquals(144.9668, map.cameraPosition.target.longitude, 1e-4)
    }

    @Test
    fun searchForAStreetListsPlacesBesideStationsAndPickingOneShowsIt() {
        val main = openMap()
        val map = mapOf(main)
        bikesAvailable(map)
        main.findViewById<android.view.View>(R.id.search_fab).performClick()
        val started = shadowOf(main).nextStartedActivity
        val search = Robolectric.buildActivity(SearchActivity::class.java, started).setup().get()
        search.searchView.setQuery("Swanston", false)
        // This is a lambda, so every check re-reads the adapter while results keep arriving.
        val items = { (0 until search.stationsList.adapter.count).map { search.stationsList.adapter.getItem(it) } }
        // Waiting for both kinds keeps the exact-list checks below from running on a half-filled
        // list.
        waitFor { items().any { it is Place } && items().any { it is Station } }
        assertEquals(listOf("Flinders St & Swanston St"), items().filterIsInstance<Station>().map { it.name })
        assertEquals(listOf("Swanston Street", "Melbourne Town Hall", "State Library Victoria", "Federation Square"),
                items().filterIsInstance<Place>().map { it.place_name })

        val row = items().indexOfFirst { (it as? Place)?.place_name == "State Library Victoria" }
        search.stationsList.performItemClick(search.stationsList.adapter.getView(row, null, search.stationsList), row, 0)
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(search).resultIntent)
        val name = main.findViewById<TextView>(R.id.place_label)
        waitFor { name.text == "State Library Victoria" }
        assertEquals("State Library Victoria", name.text)
        assertEquals(-37.8098, map.cameraPosition.target.latitude, 1e-4)
        assertEquals(144.9652, map.cameraPosition.target.longitude, 1e-4)
    }
}
