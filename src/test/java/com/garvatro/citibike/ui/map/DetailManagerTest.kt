/*
 * Taps a station on the live map and checks that its bottom sheet shows the station's name and its
 * bike, e-bike and dock counts, then stars and unstars the station. Each star state is confirmed
 * in two ways: by the button's drawable and by the favourites read back from the server.
 */
package com.garvatro.citibike.ui.map

import com.garvatro.citibike.AppTestRunner
import android.widget.ImageButton
import android.widget.TextView
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.TestSupport.await
import com.garvatro.citibike.ui.main.bikesAvailable
import com.garvatro.citibike.ui.main.mapOf
import com.garvatro.citibike.ui.main.openMap
import com.garvatro.citibike.ui.main.waitFor
import com.mapbox.mapboxsdk.geometry.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class DetailManagerTest {

    /**
     * Reads the member's favourites from the server as raw body text, so the checks below are
     * substring tests on the quoted station id.
     */
    private fun favourites() = await(TestSupport.component.getMotivateLayerInteractor().getFavorites()).body()!!.string()

    @Test
    fun tapOnAStationShowsItsSheetAndStarsIt() {
        val main = openMap()
        // Waits until station data is loaded, so the tap is made only after the stations are
        // drawn.
        bikesAvailable(mapOf(main))
        main.presenter.onMapClick(LatLng(-37.8142, 144.9631))
        val name = main.findViewById<TextView>(R.id.place_label)
        waitFor { name.text == "Bourke St & Elizabeth St" }
        assertEquals("Bourke St & Elizabeth St", name.text)
        assertEquals("1", main.findViewById<TextView>(R.id.station_bike_count).text)
        assertEquals("1", main.findViewById<TextView>(R.id.station_ebike_count).text)
        assertEquals("7", main.findViewById<TextView>(R.id.station_dock_count).text)

        val star = main.findViewById<ImageButton>(R.id.bottom_sheet_favorite)
        // The star's state is read from the resource its current drawable was created from,
        // through Robolectric's shadow.
        val starred = { shadowOf(star.drawable).createdFromResId == R.drawable.ic_favorite_selected }
        star.performClick()
        // The next click reads the app's favourites cache: wait until its forced refresh holds 102.
        waitFor { starred() && TestSupport.component.getUserPreferences().favoritesCache.contains("\"102\"") }
        assertTrue(starred())
        assertTrue(favourites().contains("\"102\""))
        star.performClick()
        waitFor { !starred() }
        assertTrue(!favourites().contains("\"102\""))
    }
}
