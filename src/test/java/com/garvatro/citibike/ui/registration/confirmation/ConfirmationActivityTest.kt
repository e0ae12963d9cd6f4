package com.garvatro.citibike.ui.registration.confirmation

import com.garvatro.citibike.AppTestRunner
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.ui.main.MainActivity
import com.garvatro.citibike.ui.registration.Funnel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class ConfirmationActivityTest {

    /** Reached as the payment form opens it after a purchase (the funnel's own card encryption refuses, see J15). */
    @Test
    fun startRidingFromTheConfirmationReachesTheMapLoggedIn() {
        TestSupport.logIn()
        val confirmation = Robolectric.buildActivity(ConfirmationActivity::class.java,
                ConfirmationActivity.newIntent(TestSupport.app)).setup().get()
        Funnel.click(confirmation, R.id.start_riding_button)
        assertTrue(Funnel.next(confirmation) is MainActivity)
        assertTrue(TestSupport.component.getUserPreferences().isLoggedIn())
    }
}
