/*
 * Runs the sign-up wizard step by step: phone and e-mail, password, personal details with an age
 * check, then address, ending on the purchase summary. Each step's fragment is awaited with
 * Funnel.until before anything is typed into it, because the continue button switches fragments
 * asynchronously. At the end the sign-up preferences are read to check what was kept and where the
 * password is held.
 */
package com.garvatro.citibike.ui.registration.signup

import com.garvatro.citibike.AppTestRunner
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.prefs.SignUpPreferences
import com.garvatro.citibike.ui.registration.Funnel
import com.garvatro.citibike.ui.registration.purchase.PurchaseActivity
import com.garvatro.citibike.ui.registration.signup.userinformation.UserInformationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(AppTestRunner::class)
class SignUpActivityTest {

    @Test
    fun wizardTakesANewMembersDetailsAndRefusesBadOnes() {
        val signUp = Funnel.joinNow()
        assertTrue(signUp is SignUpActivity)
        // Funnel.email supplies the valid address. The malformed "ada@example" entered first must
        // leave the continue button disabled.
        val email = Funnel.email()
        Funnel.type(signUp, R.id.new_phone, "0412345678")
        Funnel.type(signUp, R.id.new_email, "ada@example")
        assertFalse("malformed e-mail accepted", Funnel.enabled(signUp, R.id.continue_button))
        Funnel.type(signUp, R.id.new_email, email)
        assertTrue(Funnel.enabled(signUp, R.id.continue_button))
        Funnel.click(signUp, R.id.continue_button)
        // The fully qualified name picks the password step's fragment type. Comparing isResumed
        // with true also treats a null result as not yet resumed.
        Funnel.until("password step") { Funnel.fragment<com.garvatro.citibike.ui.registration.signup.createpassword.CreatePasswordFragment>(signUp)?.isResumed == true }
        Funnel.type(signUp, R.id.password_editText, "Secret12")
        Funnel.click(signUp, R.id.continue_button)
        Funnel.until("personal step") { Funnel.fragment<UserInformationFragment>(signUp)?.isResumed == true }
        // Minimum age 16 in the server's config: a 10-year-old is refused with a dialog.
        Funnel.personal(signUp, Calendar.getInstance().get(Calendar.YEAR) - 10)
        Funnel.click(signUp, R.id.continue_button)
        // The refusal shows both as a dialog and as the personal step staying resumed, so the
        // wizard did not advance.
        assertNotNull(ShadowDialog.getLatestDialog())
        assertTrue(Funnel.fragment<UserInformationFragment>(signUp)!!.isResumed)
        // A 1990 birth year passes the same age check, and the wizard moves on.
        Funnel.personal(signUp, 1990)
        Funnel.click(signUp, R.id.continue_button)
        // Funnel.address completes the last step and returns the activity it leads to.
        val summary = Funnel.address(signUp)
        assertTrue(summary is PurchaseActivity)
        val prefs = TestSupport.component.getSignUpPreferences()
        assertEquals(listOf(email, "Ada", "AU", "VIC", "Main St"),
                listOf(prefs.userEmail, prefs.userFirstName, prefs.userCountry, prefs.userState, prefs.userStreet))
        // The password waits for the purchase in memory; the preferences file never holds it.
        assertEquals("Secret12", prefs.userPassword)
        // Mode 0 opens the new_user preferences privately. Checking every stored value catches the
        // password under any key.
        assertFalse(TestSupport.app.getSharedPreferences("new_user", 0).all.containsValue("Secret12"))
    }
}
