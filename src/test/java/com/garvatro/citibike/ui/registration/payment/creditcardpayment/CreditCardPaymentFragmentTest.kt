package com.garvatro.citibike.ui.registration.payment.creditcardpayment

import com.garvatro.citibike.AppTestRunner
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.ui.registration.Funnel
import com.garvatro.citibike.ui.registration.payment.PaymentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

@RunWith(AppTestRunner::class)
class CreditCardPaymentFragmentTest {

    /**
     * The card's security code must be encrypted with the maker's cipher before anything is sent;
     * its stand-in refuses, so even with charges accepted the app stops with its failure message.
     */
    @Test
    fun theCheckoutStopsWithTheFailureMessageWhenTheCardCannotBeEncrypted() {
        val payment = Funnel.toPayment()
        assertTrue(payment is PaymentActivity)
        StubServer.setPaymentsAccepted(true)
        try {
            Funnel.pay(payment)
        } finally {
            StubServer.setPaymentsAccepted(false)
        }
        Funnel.until("error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val texts = AppStart.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(texts.toString(), texts.contains(payment.getString(R.string.alert_message_generic_error)))
        // Nothing reached the server: no member was signed up or logged in, and no screen follows.
        assertFalse(TestSupport.component.getUserPreferences().isLoggedIn())
        assertNull(shadowOf(payment).nextStartedActivity)
        assertTrue(Funnel.enabled(payment, R.id.continue_button))
    }
}
