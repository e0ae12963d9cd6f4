package com.garvatro.citibike.ui.registration.payment.creditcardpayment

import android.app.AlertDialog
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.ui.registration.Funnel
import com.garvatro.citibike.ui.registration.payment.PaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CreditCardPaymentFragmentTest {

    @Test
    fun aDeclinedCardShowsTheFailure() {
        val payment = Funnel.toPayment()
        assertTrue(payment is PaymentActivity)
        Funnel.pay(payment)
        Funnel.until("error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        println("dialog: " + AppStart.texts(dialog.window!!.decorView))
        // Sign-up went through, the stand-in server declined the charge, and the member holds no pass.
        assertTrue(TestSupport.component.getUserPreferences().isLoggedIn())
        assertNull(TestSupport.component.getUserPreferences().getMember()!!.currentSubscription)
        assertNull(shadowOf(payment).nextStartedActivity)
        assertTrue(AppStart.texts(dialog.window!!.decorView).contains(payment.getString(R.string.register_error_customer_service_signup_subscription)))
    }
}
