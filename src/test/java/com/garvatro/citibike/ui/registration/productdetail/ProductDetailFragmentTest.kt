package com.garvatro.citibike.ui.registration.productdetail

import com.garvatro.citibike.AppTestRunner
import com.garvatro.citibike.R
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
        Funnel.promo(detail, "WELCOME")
        Funnel.until("reduced price") { Funnel.text(detail, R.id.label_price_dollars) == "5" }
        assertTrue(Funnel.text(detail, R.id.discount_code).contains("Welcome offer"))
        Funnel.click(detail, R.id.button_join) // the first commit binds "Join now" (onJoinClick) to this id
        assertTrue(Funnel.next(detail) is SignUpActivity)
    }
}
