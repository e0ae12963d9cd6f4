/*
 * Follows the funnel past the purchase summary to the terms screen and checks that agreeing to
 * every terms page leads to PaymentActivity.
 */
package com.garvatro.citibike.ui.registration.registrationterms

import com.garvatro.citibike.AppTestRunner
import android.support.v4.app.FragmentActivity
import com.garvatro.citibike.ui.registration.Funnel
import com.garvatro.citibike.ui.registration.payment.PaymentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class RegistrationTermsActivityTest {

    @Test
    fun agreeingToEveryTermsPageOpensThePayment() {
        val summary = Funnel.wizard(Funnel.joinNow())
        val terms = Funnel.acceptSummary(summary) as FragmentActivity
        // agreeTerms is given both activities. The payment screen is then found as the next start
        // recorded on the summary activity, not on the terms screen.
        Funnel.agreeTerms(summary, terms)
        assertTrue(Funnel.next(summary) is PaymentActivity)
    }
}
