package com.garvatro.citibike.ui.map

import com.garvatro.citibike.AppTestRunner
import android.widget.TextView
import com.garvatro.citibike.R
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
        while (timer.text.toString() == first && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS) // the timer ticks on the main looper's clock
            Thread.sleep(200)
        }
        assertNotEquals(first, timer.text.toString())
    }
}
