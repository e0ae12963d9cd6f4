/*
 * Walks the sign-up wizard from Join now to the purchase summary. It checks that the summary
 * quotes the annual pass, A$120.00 as the pass list shows it, and then moves on to the terms
 * screen.
 */
package com.garvatro.citibike.ui.registration.purchase

import com.garvatro.citibike.AppTestRunner
import com.garvatro.citibike.AppStart
import com.garvatro.citibike.R
import com.garvatro.citibike.ui.registration.Funnel
import com.garvatro.citibike.ui.registration.registrationterms.RegistrationTermsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class PurchaseActivityTest {

    @Test
    fun summaryShowsTheQuotedPassAndGoesOnToTheTerms() {
        val summary = Funnel.wizard(Funnel.joinNow())
        assertTrue(summary is PurchaseActivity)
        // The summary activity stays inspectable after acceptSummary has started the next screen,
        // so its labels are read afterwards.
        val terms = Funnel.acceptSummary(summary)
        println(AppStart.describe(summary))
        assertEquals("A$120.00", Funnel.text(summary, R.id.total_amount_textView))
        assertTrue(AppStart.texts(summary.window.decorView).contains("Annual Membership"))
        assertTrue(terms is RegistrationTermsActivity)
    }
}
