/*
 * Checks the last-ride detail screen reached from the menu, using the ride and openMenu helpers
 * from MenuActivityTest. One test makes 16 server rides and checks two things: the last ride's
 * stations and distance, and a history list whose first page fills 16 items with a footer, a month
 * header, paging to 17 items on scroll and a ride detail on tap. The other test locks a dockless
 * bike away from any station and waits for place names of both ends to appear.
 */
package com.garvatro.citibike.ui.menu

import com.garvatro.citibike.AppTestRunner
import android.view.View
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(AppTestRunner::class)
class LastRideDetailFragmentTest {

    /**
     * Unlike waitFor in the map tests, this asserts the condition after the 10 s limit, so a
     * timeout fails right here.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertTrue(done())
    }

    @Test
    fun historyListsTheServersRidesByMonthAndPagesOn() {
        TestSupport.logIn()
        ride(16)
        val menu = openMenu()
        menu.findViewById<View>(R.id.button_open_details).performClick()
        ShadowLooper.idleMainLooper()
        val last = menu.supportFragmentManager.findFragmentById(R.id.container) as LastRideDetailFragment
        // Each expected fragment is mapped to the first full text containing it, which throws if
        // none does. containsAll then holds by construction, so the real check is that every
        // fragment appears somewhere.
        assertTrue(AppStart.texts(last.view!!).containsAll(listOf("Started", "Flinders St & Swanston St", "Lygon St & Grattan St", "1.9 km").map { t -> AppStart.texts(last.view!!).first { it.contains(t) } }))
        val history = last.childFragmentManager.findFragmentById(R.id.fragment_ride_history) as RideHistoryFragment
        val adapter = history.recyclerView.adapter as RideHistoryAdapter
        idleUntil { adapter.items.isNotEmpty() }
        assertEquals(16, adapter.items.size)
        // A full page is not the last: the footer row follows its last ride, which stays a ride.
        assertEquals(RideHistoryAdapter.Type.RIDE.ordinal, adapter.getItemViewType(15))
        assertEquals(RideHistoryAdapter.Type.FOOTER.ordinal, adapter.getItemViewType(16))
        assertEquals(SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(Date()), AppStart.texts(history.recyclerView.getChildAt(0)).single())

        // Scrolling to the last adapter position, the footer, is what requests the next page.
        history.recyclerView.scrollToPosition(adapter.itemCount - 1)
        idleUntil { adapter.items.size == 17 }

        // Child 0 is the month header, so child 1 is the first ride row.
        history.recyclerView.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        val detail = last.childFragmentManager.findFragmentById(R.id.fragment_ride_detail) as RideDetailFragment
        assertEquals("Ride details", AppStart.texts(detail.view!!).first())
    }

    @Test
    fun aDocklessRideLeftAwayFromAStationShowsItsPlaceNames() {
        TestSupport.logIn()
        // ride(0) only buys the pass and makes no rides.
        ride(0)
        val interactor = TestSupport.component.getMotivateLayerInteractor()
        // Rents by display number, then finds the single open rental's id so the stub server can
        // lock the bike at coordinates away from stations.
        TestSupport.await(interactor.flexRentWithNfcOrDisplayNumber("31002", null))
        val rentalId = TestSupport.await(interactor.getOpenRentals()).rentals!!.values.single().single().rentalId!!
        assertTrue(TestSupport.server!!.lockBike(rentalId, -37.8133, 144.9795))
        val menu = openMenu()
        menu.findViewById<View>(R.id.button_open_details).performClick()
        ShadowLooper.idleMainLooper()
        val last = menu.supportFragmentManager.findFragmentById(R.id.container) as LastRideDetailFragment
        val names = listOf("SEA LIFE Melbourne Aquarium, 1 King St, Melbourne Victoria 3000, Australia",
                "Fitzroy Gardens, Wellington Pde, East Melbourne Victoria 3002, Australia")
        idleUntil { AppStart.texts(last.view!!).containsAll(names) }
    }
}
