/*
 * Serves the login-and-purchase screen by reading login state and member info from the user
 * controller, exposing the account billing request, and saving credit card details into payment
 * preferences. The presenter subscribes to the billing observable and then passes the returned
 * card to setCreditCardData, which fills the preferences the purchase flow reads.
 */
package com.garvatro.citibike.ui.registration.signup.loginpurchase

import com.garvatro.citibike.api.model.AccountBillingResponse
import com.garvatro.citibike.api.model.CreditCardResponse
import com.garvatro.citibike.api.model.Member
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.controllers.interfaces.UserController
import com.garvatro.citibike.prefs.PaymentPreferences
import com.garvatro.citibike.utils.DateUtils

import rx.Observable

class LoginPurchaseModel
(private val motivateLayerInteractor: MotivateLayerInteractor,
 private val userController: UserController,
 private val paymentPreferences: PaymentPreferences)
: LoginPurchaseMVP.Model {

    override val isLoggedIn: Boolean
        get() = userController.isLoggedIn()

    override val member: Member?
        get() = userController.getMemberInfo()

    // Each read starts a new billing request and keeps only the response body, so a failed or
    // empty response may emit null.
    override val interactor: Observable<AccountBillingResponse>
        get() = motivateLayerInteractor.getAccountBilling()
                .map{ it.body() }

    override fun setCreditCardData(response: CreditCardResponse?) {
        // A null numberDeleted counts as not deleted, so only an explicit true clears the card.
        if (response != null && response.numberDeleted != true) {
            val regexStr = "...."

            // "...." matches each run of four characters, so "1234567812345678" becomes "1234 5678
            // 1234 5678 ", with a trailing space.
            val masked = response.number!!.replace(regexStr.toRegex(), "\$0 ")
            // add a space after every four characters
            val year = response.expirationYear!!.substring(2)
            // change 2018 to 18

            paymentPreferences.hasCreditCard = true
            paymentPreferences.setCreditCardMaskNumber(masked)
            paymentPreferences.creditCardExpMonth = DateUtils.twoDigitsMonth(response.expirationMonth!!)
            paymentPreferences.creditCardExpYear = year
            paymentPreferences.creditCardHolder = response.holderName!!

        } else {
            // Only the flag is reset, and the mask, expiry and holder values stored earlier stay
            // in preferences.
            paymentPreferences.hasCreditCard = false
        }
    }
}
