/*
 * Declares the contracts for the create-account screen. The fragment implements View, and the
 * Presenter receives the user's input and lifecycle calls and answers through the View. The Model
 * holds the user's email, phone, opt-in and first-time flags, along with membership details.
 */
package com.garvatro.citibike.ui.registration.signup.createaccount

import com.garvatro.citibike.MVP

interface CreateAccountMVP {

  interface Presenter : MVP.Presenter {
    fun setWrapper(wrapper: CreateAccountFragmentWrapper)
    fun createAccount()
    /**
     * Receives the raw field texts when the continue button is tapped.
     */
    fun onContinueClick(email: String, mobileNumber: String)
    fun goToLogin(email: String)
    /**
     * Receives the phone text along with each email change, so both fields can be judged together.
     */
    fun onEmailChanged(email: String, phoneNumber: String)
    fun onPhoneNumberChanged(phoneNumber: String)
    fun isValidEmailPattern(email: String): Boolean
  }

  interface Model : MVP.Model {
    fun getMembershipName(): String
    fun getMembershipId(): String
    fun isBikeshareOnlySignup(): Boolean
    fun isCorrespondenceOptInRequested(): Boolean
    fun setCorrespondenceOptInRequested(isCorrespondenceOptInRequested: Boolean)
    fun getUserEmail(): String
    /**
     * Accepts null, unlike getUserEmail, which returns a non-null String.
     */
    fun setUserEmail(email: String?)
    fun getUserPhone(): String
    fun setUserPhone(phoneNumber: String?)
    fun setFirstTime(isFirstTime: Boolean)
    fun isFirstTime(): Boolean
  }

  interface View : MVP.View {
    fun isCorrespondenceOptInRequested(): Boolean
    fun getEmailBlacklistedCharacters(): Array<String>
    fun isEmailAvailable(available: Boolean)
    /**
     * True selects the generic error message; false selects the invalid-email message.
     */
    fun validationError(genericError: Boolean)
    fun showProgress(show: Boolean)
    fun enableButton(enabled: Boolean)
    fun setEmail(email: String)
    fun setPhone(phone: String)
    fun disableEmailEditing()
  }
}
