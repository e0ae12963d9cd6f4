/*
 * Drives the pass detail screen opened from the pass list and checks that its dollar label follows
 * the bike count and a promo code. Order matters here: the two-bike toggle is pressed before the
 * promo is applied, and the promo reload clears that choice before Join now leads on to
 * SignUpActivity.
 */
package com.garvatro.citibike.ui.registration.productdetail

import com.garvatro.citibike.AppTestRunner
import android.view.View
import android.view.ViewGroup
import android.widget.ToggleButton
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.ui.registration.Funnel
import com.garvatro.citibike.ui.registration.signup.SignUpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ProductDetailFragmentTest {

    @Test
    fun passDetailQuotesThePriceAndAPromoCodeChangesIt() {
        val detail = Funnel.detail(Funnel.passList())
        assertEquals("9", Funnel.text(detail, R.id.label_price_dollars))
        // Options are looked up by tag, so tag 2 is the two-bike toggle (9 × 2 = 18). The price
        // label updates asynchronously, so Funnel.until polls it instead of asserting at once.
        detail.findViewById<ViewGroup>(R.id.toggle_button_layout)!!.findViewWithTag<View>(2).performClick()
        Funnel.until("two bikes' price") { Funnel.text(detail, R.id.label_price_dollars) == "18" }
        Funnel.promo(detail, "WELCOME")
        // Dollars and cents sit in separate labels. The reduced total 5.05 shows as "5" in one and
        // "05" in the other.
        Funnel.until("reduced price") { Funnel.text(detail, R.id.label_price_dollars) == "5" }
        assertEquals("05", Funnel.text(detail, R.id.label_price_cents)) // $9.00 less $3.95
        assertTrue(Funnel.text(detail, R.id.discount_code).contains("Welcome offer"))
        // The reload shows one bike's price with no option ticked: Join now buys one bike.
        val options = detail.findViewById<ViewGroup>(R.id.toggle_button_layout)!!
        assertEquals(listOf(false, false), (0 until options.childCount).map { (options.getChildAt(it) as ToggleButton).isChecked })
        Funnel.click(detail, R.id.button_join) // the first commit binds "Join now" (onJoinClick) to this id
        assertTrue(Funnel.next(detail) is SignUpActivity)
        // One concurrent bike is stored even though two were picked earlier, because the promo
        // reload left no option ticked.
        assertEquals(1, TestSupport.component.getSignUpPreferences().numberOfConcurrentBikes)
    }
}
