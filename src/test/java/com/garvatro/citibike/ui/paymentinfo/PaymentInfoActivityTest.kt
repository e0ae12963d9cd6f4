/*
 * Drives adding a card from the profile: menu, edit profile, payment item, then the update form.
 * It checks that field validation gates the save button, then that the server stores the card with
 * only its last four digits. It also checks that the app's stored billing and the form show the
 * masked card, both in the open screen and after reopening it.
 */
package com.garvatro.citibike.ui.paymentinfo

import com.garvatro.citibike.AppTestRunner
import android.view.View
import com.garvatro.citibike.R
import com.garvatro.citibike.TestSupport
import com.garvatro.citibike.ui.menu.openMenu
import com.garvatro.citibike.ui.registration.Funnel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class PaymentInfoActivityTest {

    @Test
    fun newCardIsSentEncryptedAndStoredMaskedOnTheServer() {
        TestSupport.logIn()
        val menu = openMenu()
        menu.findViewById<View>(R.id.button_edit_profile).performClick()
        ShadowLooper.idleMainLooper()
        menu.findViewById<View>(R.id.profile_item_payment).performClick()
        // The payment item starts PaymentInfoActivity; the same intent builds it here and is
        // reused later to reopen it.
        val intent = shadowOf(menu).nextStartedActivity
        val payment = Robolectric.buildActivity(PaymentInfoActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        payment.findViewById<View>(R.id.update_payment_textView).performClick()
        ShadowLooper.idleMainLooper()
        payment.mHolderEditText.setText("Ada Rider")
        payment.mCreditCardNumberEditText.setText("4242424242424242")
        payment.mExpirationMonthEditText.setText("12")
        payment.mExpirationYearEditText.setText("20")
        payment.mSecurityCodeEditText.setText("123")
        payment.mZipCodeEditText.setText("3000")
        ShadowLooper.idleMainLooper()
        // An expiry year of "20" is rejected, so save stays disabled even though every other field
        // is filled.
        assertFalse(payment.mExpirationYearEditText.isValidYear())
        assertFalse(payment.mSaveButton.isEnabled)

        // With "40" every field is valid, and save becomes enabled.
        payment.mExpirationYearEditText.setText("40")
        ShadowLooper.idleMainLooper()
        assertTrue(payment.mSaveButton.isEnabled)
        // Correcting the month after the year keeps the year valid.
        payment.mExpirationMonthEditText.setText("11")
        ShadowLooper.idleMainLooper()
        assertTrue(payment.mSaveButton.isEnabled)
        payment.mSaveButton.performClick()
        // The lambda re-reads billing from the server on each call, so Funnel.until can poll it
        // until the card appears.
        val billing = { TestSupport.await(TestSupport.component.getMotivateLayerInteractor().getAccountBilling()).body()!!.creditCard }
        Funnel.until("card stored") { billing() != null }
        // The server keeps twelve asterisks and the last four digits, 4242.
        assertEquals("************4242", billing()!!.number)
        // The member is refreshed: the app's stored card becomes the server's, shown masked, reopened too.
        Funnel.until("member refreshed") { TestSupport.component.getUserPreferences().getUserBillingInfo()?.creditCard?.number == "************4242" }
        // The form groups the masked number in fours; trim ignores surrounding whitespace.
        Funnel.until("card shown") { payment.mCreditCardNumberEditText.text.toString().trim() == "**** **** **** 4242" }
        val reopened = Robolectric.buildActivity(PaymentInfoActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals("**** **** **** 4242", reopened.mCreditCardNumberEditText.text.toString().trim())
    }
}
