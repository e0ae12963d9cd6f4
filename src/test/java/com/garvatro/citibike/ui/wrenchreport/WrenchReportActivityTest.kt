/*
 * Tests the bike defect report screen with a fresh account. After one ride, it reports the last
 * ride's bike and checks the details form's URL. It then checks that a repeat report of the same
 * rental through the interactor is refused as DUPLICATE, and that a new screen opens straight on
 * the success layout. waitFor runs Robolectric's main looper until exactly one of the three
 * layouts shows.
 */
package com.garvatro.citibike.ui.wrenchreport

import com.garvatro.citibike.AppTestRunner
import com.garvatro.citibike.AppStart
import android.net.Uri
import android.view.View
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.ui.menu.openMenu
import com.garvatro.citibike.ui.menu.ride
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class WrenchReportActivityTest {

    /** Waits until the screen shows only [id] of its ride, no-ride and success layouts. */
    private fun waitFor(report: WrenchReportActivity, id: Int) {
        val layouts = listOf(R.id.with_ride_layout, R.id.no_ride_layout, R.id.success_layout).map { report.findViewById<View>(it) }
        // This is true when the layout with the given id is shown and the other two are hidden; an
        // id outside the three needs all three hidden.
        fun only() = layouts.all { it.isShown == (it.id == id) }
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s, running queued main-thread work every 10 ms; the assert after it
        // fails the test on time-out.
        while (!only() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertTrue(only())
    }

    @Test
    fun reportsTheLastRidesBikeOncePerRental() {
        // An e-mail with a plus sign, as address aliases have.
        val email = TestSupport.logIn(TestSupport.signUp("rider+${System.nanoTime()}@example.com"))
        ride(1)
        val menu = openMenu()
        menu.findViewById<View>(R.id.ride_stats_report_layout).performClick()
        val report = Robolectric.buildActivity(WrenchReportActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        waitFor(report, R.id.with_ride_layout)
        ShadowLooper.idleMainLooper()
        assertTrue(AppStart.texts(report.window.decorView).contains("Flinders St & Swanston St")) // where the ride ended
        report.findViewById<View>(R.id.report_button).performClick()
        waitFor(report, R.id.success_layout)

        val interactor = TestSupport.component.getMotivateLayerInteractor()
        val rental = TestSupport.await(interactor.getClosedRentals(0, 1)).rentals!!.rentalsList!![0]
        val rentalId = rental.rentalId!!
        // The details form's URL carries the member, the rental and the bike.
        report.findViewById<View>(R.id.details_button).performClick()
        val url = shadowOf(report).nextStartedActivity.getStringExtra("url")!!
        for (value in listOf(TestSupport.component.getUserPreferences().getMemberId(), rentalId, rental.bike!!.displayNumber))
            // The = before and the & after pin each value whole: a member id 42 matches "=42&" but
            // not "=420&".
            assertTrue(url, url.contains("=$value&"))
        // The email is read through Uri, so the query is decoded before it is compared with the
        // address that has a plus sign.
        assertEquals(email, Uri.parse(url).getQueryParameter("email"))
        // If the repeat report succeeds, exceptionOrNull gives null and the cast throws, which
        // fails the test.
        val again = runCatching { TestSupport.await(interactor.bikeDefect(rentalId)) }.exceptionOrNull()
        assertEquals("DUPLICATE", (again as PolarisException).violationCode)

        val second = Robolectric.buildActivity(WrenchReportActivity::class.java, WrenchReportActivity.newIntent(menu)).setup().get()
        waitFor(second, R.id.success_layout)
    }
}
