/*
 * Checks the one-tap renewal of an ended pass from the map screen. The test signs up a member with
 * a card and buys a pass through the quick-renew request while StubServer accepts payments. It
 * then ends the passes, launches the map and waits until the refreshed member shows the card and
 * an inactive subscription. renewAndConfirm is then run twice. With payments refused the result
 * must be a failure. With payments accepted the returned member must hold an active or pending
 * subscription that ends in the future.
 */
package com.garvatro.citibike.controllers.quickrenew

import com.garvatro.citibike.AppTestRunner
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.api.model.BillingRequest
import com.garvatro.citibike.api.model.CreditCardRequest
import com.garvatro.citibike.api.model.Member
import com.garvatro.citibike.api.model.SignUpRequest
import com.garvatro.citibike.ui.main.MainActivity
import com.garvatro.citibike.ui.registration.Funnel
import com.garvatro.citibike.utils.RegistrationUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

@RunWith(AppTestRunner::class)
class QuickRenewControllerImplTest {

    /** What the unlock calls on the map screen for a member whose pass has ended; confirms the dialog. */
    private fun renewAndConfirm(main: MainActivity): Result<Member> {
        // The Rx callbacks may run later than subscribe returns. The outcome is therefore kept in
        // a nullable and awaited with Funnel.until rather than read at once.
        var result: Result<Member>? = null
        main.renew().subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        // The dialog must be showing before its positive button can be clicked, so this waits for
        // it first.
        Funnel.until("quick renew dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Funnel.until("renewal result") { result != null }
        return result!!
    }

    @Test
    fun anEndedDayPassIsRenewedInOneTapAndADeclinedChargeIsRefused() {
        // A member with a card on file bought a Day Pass (through the app's quick-renew request), which has ended.
        val server = TestSupport.server
        val email = Funnel.email()
        TestSupport.await(TestSupport.component.getMotivateLayerInteractor().getSignUpObserver(SignUpRequest().apply {
            accountHolder = SignUpRequest.AccountHolder().apply {
                type = SignUpRequest.ACCOUNT_HOLDER; this.email = email; password = TestSupport.PASSWORD
                firstName = "Ada"; lastName = "Rider"; termsAndConditionsAcceptanceDateMs = System.currentTimeMillis()
            }
            billing = BillingRequest().apply { creditCard = CreditCardRequest().apply { last4 = "1111"; expirationMonth = 12; expirationYear = 2030; holderName = "Ada Rider" } }
        }))
        TestSupport.logIn(email)
        val prefs = TestSupport.component.getUserPreferences()
        StubServer.setPaymentsAccepted(true)
        // Payments are switched on only around this purchase and off again straight after it.
        TestSupport.await(TestSupport.component.getMotivateLayerInteractor().purchase(RegistrationUtils.makeSubscriptionRequestForQuickRenew(
                prefs.getAccessToken(), prefs.getMember()!!.id, "o", "VIC", "10", null, 1)))
        StubServer.setPaymentsAccepted(false)
        (server ?: error("the stand-in server runs in another sandbox")).endPasses()
        prefs.setOnBoardingShown()
        val main = AppStart.launch() as MainActivity
        // Waits until the launch's member refresh has stored both the card and the ended
        // subscription, so the renewals below start from that state.
        Funnel.until("member refreshed") { prefs.getUserBillingInfo()?.creditCard != null && prefs.getMember()?.currentSubscription?.isActiveOrPending() == false }

        // Payments are still refused at this point, so the charge is declined and the Result
        // carries the error.
        assertTrue(renewAndConfirm(main).isFailure)

        StubServer.setPaymentsAccepted(true)
        // finally restores refused payments even when an assertion fails.
        try {
            val renewed = renewAndConfirm(main).getOrThrow()
            assertTrue(renewed.currentSubscription!!.isActiveOrPending())
            assertTrue(renewed.currentSubscription!!.endDateMs > System.currentTimeMillis())
        } finally {
            StubServer.setPaymentsAccepted(false)
        }
    }
}
