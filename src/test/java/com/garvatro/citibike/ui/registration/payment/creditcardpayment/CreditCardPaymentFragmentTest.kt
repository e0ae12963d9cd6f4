/*
 * Runs the purchase funnel from app start to payment against the stub server, which declines
 * payments unless setPaymentsAccepted(true) is set. Each test turns acceptance on only around the
 * purchase and off again in a finally block. The first test checks the decline message, a retry
 * with another card, the confirmation page, the member and card on the server, and the way to the
 * map. The second test checks which passes show a renewal note and that the monthly one is bought
 * with renewal enabled.
 */
package com.garvatro.citibike.ui.registration.payment.creditcardpayment

import com.garvatro.citibike.AppTestRunner
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.BuildConfig
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.ui.main.MainActivity
import com.garvatro.citibike.ui.registration.Funnel
import com.garvatro.citibike.ui.registration.confirmation.ConfirmationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

@RunWith(AppTestRunner::class)
class CreditCardPaymentFragmentTest {

    /** Declined by the server as billing stands; another card typed and switched to paid: confirmation, then "start riding" to the map. */
    @Test
    fun declinedCardShowsTheFailureMessageThenAPaidOneConfirmsAndStartRidingReachesTheMap() {
        // A fresh email per run registers a new member, and it is checked against the server's
        // member later.
        val email = Funnel.email()
        val payment = Funnel.toPayment(email)
        Funnel.pay(payment)
        val completing = payment.getString(R.string.credit_card_input_completing_purchase)
        // Returns the texts of the latest dialog only while it is showing, otherwise an empty
        // list, so dismissed dialogs are ignored.
        fun dialogTexts() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { AppStart.texts(it) }.orEmpty()
        // Waits past the progress dialog: the first showing dialog without the completing-purchase
        // text is the result.
        Funnel.until("failure message") { dialogTexts().isNotEmpty() && completing !in dialogTexts() }
        val texts = dialogTexts()
        assertTrue(texts.toString(), texts.contains(payment.getString(R.string.register_error_customer_service_subscription)))
        ShadowDialog.getLatestDialog().dismiss()
        // The member types another card for the retry (the field checks a number as its last digit comes): it is the card charged and stored.
        Funnel.type(payment, R.id.credit_card_form, "5555 5555 5555 444")
        Funnel.type(payment, R.id.credit_card_form, "5555 5555 5555 4444")
        // Both the button and the card field must be enabled again before the retry can be sent.
        Funnel.until("new card checked") { Funnel.enabled(payment, R.id.continue_button) && Funnel.enabled(payment, R.id.credit_card_form) }

        StubServer.setPaymentsAccepted(true)
        var confirmation: android.app.Activity? = null
        try {
            Funnel.click(payment, R.id.continue_button)
            // Funnel.next returns null until an activity has been started, so the loop keeps
            // polling until the confirmation starts.
            Funnel.until("confirmation") { confirmation = Funnel.next(payment); confirmation != null }
        } finally {
            StubServer.setPaymentsAccepted(false)
        }
        assertTrue(AppStart.describe(confirmation!!), confirmation is ConfirmationActivity)
        // The confirmation page is the bought pass's page on the server, and it loads.
        val page = shadowOf(confirmation!!.findViewById<android.webkit.WebView>(R.id.confirmation_webview)).lastLoadedUrl
        assertTrue(page, page.startsWith(BuildConfig.API_BASE_URL))
        // Fetches the page from the server's address over the network and checks the pass's ready
        // text.
        assertTrue(java.net.URL(page).readText().contains("Your Annual Membership is ready"))
        val member = TestSupport.await(TestSupport.component.getMotivateLayerInteractor().getMemberAccount()).body()!!.member!!
        assertEquals(email, member.email)
        // A pending subscription passes as well as an active one.
        assertTrue(member.currentSubscription!!.isActiveOrPending())
        // The stored card is the retry card ending 4444, not the declined 4111 one.
        assertEquals("************4444", TestSupport.await(TestSupport.component.getMotivateLayerInteractor().getAccountBilling()).body()!!.creditCard!!.number)
        Funnel.click(confirmation!!, R.id.start_riding_button)
        // The start riding button must lead to the main map screen with the member still logged
        // in.
        assertTrue(Funnel.next(confirmation!!) is MainActivity)
        assertTrue(TestSupport.component.getUserPreferences().isLoggedIn())
    }

    /** The Monthly Membership (renewal "s") says it renews and is bought renewing; the Day Pass says nothing of renewal. */
    @Test
    fun onlyTheRenewingPassShowsTheRenewalNoteAndIsBoughtRenewing() {
        // Waits until the holder field is prefilled with the wizard's "Ada Rider", then returns
        // the note text only if the note is shown, otherwise null.
        fun note(payment: android.app.Activity): String? {
            Funnel.until("payment screen filled") { Funnel.text(payment, R.id.card_holder_editText) == "Ada Rider" }
            return payment.findViewById<android.widget.TextView>(R.id.purchase_note_textview).takeIf { it.isShown }?.text?.toString()
        }
        // Position 0 in the pass list is the Day Pass, which shows no note.
        assertEquals(null, note(Funnel.toPayment(position = 0)))
        // Position 1 is the Monthly Membership.
        val monthly = Funnel.toPayment(position = 1)
        assertEquals("Your Monthly Membership pass renews automatically.", note(monthly))

        StubServer.setPaymentsAccepted(true)
        try {
            Funnel.pay(monthly)
            // Each Funnel.next call takes one started activity, so polling ends only when the
            // confirmation starts.
            Funnel.until("confirmation") { Funnel.next(monthly) is ConfirmationActivity }
        } finally {
            StubServer.setPaymentsAccepted(false)
        }
        // The renewal configuration is read back from the server: "s", and enabled.
        val renewal = TestSupport.await(TestSupport.component.getMotivateLayerInteractor().getMemberAccount()).body()!!.member!!.subscriptionRenewalConfiguration!!
        assertEquals("s", renewal.renewal)
        assertTrue(renewal.isEnabled)
    }
}
