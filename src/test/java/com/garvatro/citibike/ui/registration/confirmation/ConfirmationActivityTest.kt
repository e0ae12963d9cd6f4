package com.garvatro.citibike.ui.registration.confirmation

import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.ui.main.MainActivity
import com.garvatro.citibike.ui.registration.Funnel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfirmationActivityTest {

    @Test
    fun aPaidPassOpensTheConfirmationAndStartRidingReachesTheMap() {
        val email = Funnel.email()
        val confirmation = Funnel.paid(Funnel.toPayment(email))
        assertTrue(confirmation is ConfirmationActivity)
        val prefs = TestSupport.component.getUserPreferences()
        Funnel.until("member refreshed") { prefs.getMember()?.currentSubscription != null }
        assertEquals(email, prefs.getMember()!!.email)
        assertEquals("Annual Membership", prefs.getMember()!!.currentSubscription!!.type!!.name)
        Funnel.click(confirmation, R.id.start_riding_button)
        assertTrue(Funnel.next(confirmation) is MainActivity)
        assertTrue(prefs.isLoggedIn())
    }
}
