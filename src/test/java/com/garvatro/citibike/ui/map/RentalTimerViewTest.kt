package com.garvatro.citibike.ui.map

import android.widget.TextView
import com.garvatro.citibike.R
import com.garvatro.citibike.ui.main.openMap
import com.garvatro.citibike.ui.main.rentAt
import com.garvatro.citibike.ui.main.waitFor
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RentalTimerViewTest {

    @Test
    fun anOpenRentalShowsARunningTimer() {
        val main = openMap { rentAt(103) }
        val timer = main.findViewById<TextView>(R.id.rental_timer_timer)
        waitFor { main.rentalTimerViewLayout.isShown && timer.text.isNotEmpty() }
        assertTrue(main.rentalTimerViewLayout.isShown)
        val first = timer.text.toString()
        waitFor { timer.text.toString() != first }
        assertNotEquals(first, timer.text.toString())
    }
}
