/*
 * Checks the map's rental timer. With one open rental the timer must appear and change within 5 s
 * of looper time. With two bikes out on one pass it must count from the earlier start. Both
 * rentals are made in openMap's before hook, so they already exist when the map first loads.
 */
package com.garvatro.citibike.ui.map

import com.garvatro.citibike.AppTestRunner
import android.widget.TextView
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.TestSupport.await
import com.garvatro.citibike.api.model.ridecodes.RideCodeRequest
import com.garvatro.citibike.ui.main.openMap
import com.garvatro.citibike.ui.main.rentAt
import com.garvatro.citibike.ui.main.waitFor
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class RentalTimerViewTest {

    @Test
    fun anOpenRentalShowsARunningTimer() {
        val main = openMap { rentAt(103) }
        val timer = main.findViewById<TextView>(R.id.rental_timer_timer)
        waitFor { main.rentalTimerViewLayout.isShown && timer.text.isNotEmpty() }
        assertTrue(main.rentalTimerViewLayout.isShown)
        val first = timer.text.toString()
        val end = System.currentTimeMillis() + 5_000
        // Each pass advances the looper clock 200 ms and also sleeps 200 ms, so about 25 passes
        // are tried before giving up.
        while (timer.text.toString() == first && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS) // the timer ticks on the main looper's clock
            Thread.sleep(200)
        }
        assertNotEquals(first, timer.text.toString())
    }

    /** With two bikes out, the timer runs from the first bike's start. */
    @Test
    fun twoOpenRentalsShowTheLongestRunningOne() {
        val main = openMap {
            rentAt(101, bikes = 2)
            // The second bike is taken once the first ride, as the server dates it, has run 3 s.
            val started = await(TestSupport.component.getMotivateLayerInteractor().getOpenRentals()).rentals.values.flatten().single().startDate
            // The 3 s gap makes the two start times differ by more than the display's whole-second
            // rounding, so a timer following the newer rental would fall short of the bound below.
            waitFor { System.currentTimeMillis() - started >= 3_000 }
            await(TestSupport.component.getMotivateLayerInteractor().rideCode(RideCodeRequest().apply { stationId = 101; subscriptions = listOf(RideCodeRequest.Subscription()) }))
        }
        val timer = main.findViewById<TextView>(R.id.rental_timer_timer)
        waitFor { main.rentalTimerViewLayout.isShown && timer.text.isNotEmpty() }
        val first = await(TestSupport.component.getMotivateLayerInteractor().getOpenRentals()).rentals.values.flatten().minOf { it.startDate }
        val now = System.currentTimeMillis()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the next tick
        val (minutes, seconds) = timer.text.split(":").map { it.toInt() }
        // Worked example: a first ride that started 3,400 ms before now must show at least 3 s,
        // such as 0:03. Following the second ride, started roughly 0.4 s earlier, would show 0:00
        // or 0:01 and fail.
        assertTrue("${timer.text} for a ride started ${now - first} ms ago", minutes * 60 + seconds >= (now - first) / 1000)
    }
}
