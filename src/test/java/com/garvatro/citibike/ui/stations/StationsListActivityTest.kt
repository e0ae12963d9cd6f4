/*
 * Adds station 104 as a server favourite before the map opens, then follows the favourites button
 * to StationsListActivity and taps the first row. The list's result is handed back to the map by
 * hand, after which the map's place label must name the chosen station.
 */
package com.garvatro.citibike.ui.stations

import com.garvatro.citibike.AppTestRunner
import android.app.Activity
import android.support.v4.app.ListFragment
import android.view.View
import android.widget.TextView
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.TestSupport.await
import com.garvatro.citibike.ui.main.bikesAvailable
import com.garvatro.citibike.ui.main.mapOf
import com.garvatro.citibike.ui.main.openMap
import com.garvatro.citibike.ui.main.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class StationsListActivityTest {

    @Test
    fun favouritesListShowsTheServersFavouritesAndOpensOneOnTheMap() {
        // The favourite is added inside openMap's block, so it is on the server before the list
        // loads.
        val main = openMap { await(TestSupport.component.getMotivateLayerInteractor().addFavorite(104)) }
        bikesAvailable(mapOf(main))
        main.findViewById<View>(R.id.favorites_fab).performClick()
        val started = shadowOf(main).nextStartedActivity
        val list = Robolectric.buildActivity(StationsListActivity::class.java, started).setup().get()
        // Waits until the station's name appears anywhere in the list window, meaning the
        // favourites have loaded.
        waitFor { AppStart.texts(list.window.decorView).contains("Southbank Blvd & City Rd") }
        val fragment = list.supportFragmentManager.fragments.filterIsInstance<ListFragment>().first()
        // Fires the item click for position 0 with id 0, as a tap on the first row would.
        fragment.listView.performItemClick(fragment.listView.getChildAt(0), 0, 0)
        // Robolectric does not pass results between activities, so the list's result intent is
        // given to the map as the answer to the intent it started.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(list).resultIntent)
        val name = main.findViewById<TextView>(R.id.place_label)
        waitFor { name.text == "Southbank Blvd & City Rd" }
        assertEquals("Southbank Blvd & City Rd", name.text)
    }
}
