/*
 * Registers a member first and then starts the funnel with that member's e-mail, so the sign-up
 * step reports the address as already in use. Tapping the notice's link opens the in-funnel login
 * step with the e-mail carried over. Logging in there starts the pass list and stores the member
 * in the user preferences.
 */
package com.garvatro.citibike.ui.registration.signup.loginpurchase

import com.garvatro.citibike.AppTestRunner
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.ui.registration.Funnel
import com.garvatro.citibike.ui.registration.selectproduct.SelectProductActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class LoginPurchaseFragmentTest {

    @Test
    fun anExistingMemberLogsInInsideTheFunnelAndGetsTheRenewalList() {
        // TestSupport.signUp returns the e-mail of an account that already exists on the server.
        val email = TestSupport.signUp()
        val signUp = Funnel.joinNow(0)
        Funnel.type(signUp, R.id.new_phone, "0412345678")
        Funnel.type(signUp, R.id.new_email, email)
        Funnel.click(signUp, R.id.continue_button)
        val used = signUp.findViewById<TextView>(R.id.used_email_textview)!!
        Funnel.until("e-mail in use notice") { used.isShown }
        (used.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(used) }
        Funnel.until("login step") { Funnel.fragment<LoginPurchaseFragment>(signUp)?.isResumed == true }
        assertEquals(email, Funnel.text(signUp, R.id.email_editText))
        Funnel.type(signUp, R.id.password_editText, TestSupport.PASSWORD)
        Funnel.click(signUp, R.id.continue_button)
        var list: android.app.Activity? = null
        // Funnel.next can return null until the login request completes, so it is polled and the
        // last result is kept in list.
        Funnel.until("next screen") { list = Funnel.next(signUp); list != null }
        // A full member without a pass is sent back to the pass list to renew.
        assertTrue(list is SelectProductActivity)
        assertEquals(email, TestSupport.component.getUserPreferences().getMember()!!.email)
    }
}
