/*
 * Holds the ride and openMenu helpers shared with LastRideDetailFragmentTest, plus the menu tests.
 * ride buys a pass, alternates rentals between two stations with a stub-server return after each,
 * and ends with a forced member-data fetch. openMenu loads the last ride and statistics the way
 * the map does, then builds MenuActivity. The tests check the member menu, the logged-out menu's
 * items, and that every menu row starts an activity.
 */
package com.garvatro.citibike.ui.menu

import com.garvatro.citibike.AppTestRunner
import android.app.Activity
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.api.model.BillingRequest
import com.garvatro.citibike.api.model.CreditCardRequest
import com.garvatro.citibike.api.model.SubscriptionRequest
import com.garvatro.citibike.api.model.ridecodes.RideCodeRequest
import com.garvatro.citibike.ui.main.RideDataProviderImpl
import com.garvatro.citibike.ui.main.openMap
import com.garvatro.citibike.ui.main.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import android.support.v7.widget.RecyclerView
import android.view.View
import butterknife.internal.DebouncingOnClickListener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/** Buys a day pass for the logged-in member through the app's interactor and rides [count] times between two stations. */
internal fun ride(count: Int) {
    val interactor = TestSupport.component.getMotivateLayerInteractor()
    val memberId = TestSupport.component.getUserPreferences().getMemberId()
    // Payments are accepted only for the renewal and switched off in finally, so a failed renewal
    // cannot leave later steps paying.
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
    repeat(count) { i ->
        val (from, to) = if (i % 2 == 0) 103 to "101" else 101 to "103"
        TestSupport.await(interactor.rideCode(RideCodeRequest().apply { stationId = from; subscriptions = listOf(RideCodeRequest.Subscription()) }))
        // Index 0 works because each bike is returned before the next ride code, so at most one
        // rental is open at a time.
        val rentalId = TestSupport.await(interactor.getOpenRentals()).rentals!![memberId]!![0].rentalId!!
        assertTrue(TestSupport.server!!.returnBike(rentalId, to))
    }
    // The forced fetch makes member data reflect the new rides before any screen reads it.
    TestSupport.await(TestSupport.component.getMemberData().fetch(true))
}

// ButterKnife's click debouncer is static: a click in an earlier test leaves it off, and the
// re-enable it posted went with that test's main looper.
private fun enableClicks() =
    DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)

/** Opens the menu with the intent the map's menu button starts, after the map's refresh of the last ride and statistics. */
internal fun openMenu(): MenuActivity {
    enableClicks()
    val prefs = TestSupport.component.getUserPreferences()
    val rides = RideDataProviderImpl(TestSupport.component.getMotivateLayerInteractor(), prefs)
    // Swallowing that failure lets a member with no finished rides still reach the statistics call
    // and the menu.
    runCatching { TestSupport.await(rides.getLastRentalObservable()) } // fails, as on the map, without closed rides
    TestSupport.await(rides.getStatisticsObservable(prefs.getMemberId()))
    return Robolectric.buildActivity(MenuActivity::class.java, MenuActivity.newIntent(TestSupport.app)).setup().get()
}

@RunWith(AppTestRunner::class)
class MenuActivityTest {

    @Test
    fun menuShowsTheMemberPassAndLastRide() {
        val main = openMap { ride(1) }
        waitFor { TestSupport.component.getUserPreferences().hasLastRental() } // the map's last-ride fetch
        enableClicks()
        main.findViewById<View>(R.id.menu_fab).performClick()
        // MenuActivity is built from the intent the map's menu button started, so the test sees
        // the screen as the map opens it.
        val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val texts = AppStart.texts(menu.window.decorView)
        assertTrue(texts.containsAll(listOf("Ada Rider", "1.9 km")))
        assertFalse(menu.findViewById<View>(R.id.view_get_pass).isShown)
        assertTrue(menu.findViewById<View>(R.id.ride_detail_subtitle).isShown)

        val loggedOut = Robolectric.buildActivity(MenuLoggedOutActivity::class.java, MenuLoggedOutActivity.newIntent(TestSupport.app)).setup().get()
        // The logged-out activity's whole description is compared, so a changed, added or
        // reordered item fails.
        assertEquals("MenuLoggedOutActivity [Get started, Have questions, Log in]", AppStart.describe(loggedOut))
    }

    @Test
    fun everyMenuItemCanBeTapped() {
        TestSupport.logIn()
        val menu = openMenu()
        val list = menu.findViewById<RecyclerView>(R.id.recyclerview)
        for (i in 0 until list.adapter!!.itemCount) {
            // nextStartedActivity removes each intent it returns, so a row that starts nothing
            // cannot pass on the previous row's intent.
            list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            assertNotNull("item $i", shadowOf(menu).nextStartedActivity)
        }
    }
}
