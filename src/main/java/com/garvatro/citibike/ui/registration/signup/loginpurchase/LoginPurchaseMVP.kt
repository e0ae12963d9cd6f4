/*
 * Contracts for the login-purchase screen: View is the screen that LoginPurchaseFragment
 * implements, and Presenter drives it. Input goes from the view to the presenter through
 * checkFields and login, and results come back through View callbacks such as showProgress,
 * showLoginError and the loggedInUser methods. The presenter holds the view from onViewCreated
 * until onDestroyView. Model, PaymentModel and UserModel describe the account, card and member
 * data the presenter may read and set.
 */
package com.garvatro.citibike.ui.registration.signup.loginpurchase

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.api.model.AccountBillingResponse
import com.garvatro.citibike.api.model.CreditCardResponse
import com.garvatro.citibike.api.model.Member
import com.garvatro.citibike.api.model.MotivateLayerLoginResponse
import rx.Observable

class LoginPurchaseMVP {

  interface Model : MVP.Model {
    val isLoggedIn: Boolean
    val member: Member?
    val interactor: Observable<AccountBillingResponse>
    /**
     * Accepts null, so a response without card data can be passed through.
     */
    fun setCreditCardData(creditCardResponse: CreditCardResponse?)
  }

  interface View {
    fun showLoginError(polarisException: PolarisException)
    fun loggedInUserCreditCard()
    fun loggedInUserValidMembership()
    fun loggedInUserAlreadyMember()
    fun enableButton(enable: Boolean)
    fun finishView()
    fun finishRegistrationProcess()
    fun hideProgress()
    fun showProgress()
    fun onlyAccountHolderCanPurchase()
    fun showError(error: PolarisException)
    /**
     * The view is expected to apply only non-empty values.
     */
    fun setOptionals(user: String, password: String)

  }

  interface Presenter {
    fun checkIsLoggedIn()
    fun login(user: String, password: String)
    fun checkFields(email: String, password: String)
    /**
     * Calls made outside this window find no attached view.
     */
    fun onViewCreated(view: LoginPurchaseMVP.View)
    fun onDestroyView()
  }

  interface PaymentModel {
    fun setHasCreditCard(creditCard: Boolean)
    fun setCreditCardMaskNumber(maskNumber: String)
    fun setCreditCardExpMonth(month: String)
    fun setCreditCardExpYear(year: String)
    fun setCreditCardHolder(holder: String)
    /**
     * Unlike the setters above, this takes no value and resets the payment state.
     */
    fun restartPayment()
  }

  interface UserModel {
    fun getMember(): Member?
    fun setMember(member: Member?)
    fun getDeviceId(): String
    fun isLoggedIn(): Boolean
    /**
     * Records the session from a login response, after which isLoggedIn can report it.
     */
    fun logIn(response: MotivateLayerLoginResponse)
  }
}
