/*
 * Drives the email-and-phone step of sign-up: it checks input as the user types, unlocks the
 * continue button when both fields pass, and on continue sends the email to the interactor for a
 * remote check. onCreateView must run first, since it sets the view and loads the blacklisted
 * characters that the email check uses. setWrapper must run before createAccount or goToLogin. The
 * remote answer comes back through onValidationSuccess or onValidationFailure.
 */
package com.garvatro.citibike.ui.registration.signup.createaccount

import com.garvatro.citibike.BaseRxPresenter
import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.helpers.PatternHelper
import com.garvatro.citibike.interfaces.EmailValidationListener
import com.google.common.base.Optional

open class CreateAccountPresenter(private val model: CreateAccountMVP.Model,
                                  private val interactor: MotivateLayerInteractor,
                                  private val generalAnalyticsController: GeneralAnalyticsController)
    : BaseRxPresenter(), EmailValidationListener, CreateAccountMVP.Presenter {

    private val MIN_LENGTH_EMAIL = 6
    private val MIN_LENGTH_PHONE = 9

    lateinit protected var fragmentWrapper : CreateAccountFragmentWrapper
    lateinit protected var view : CreateAccountMVP.View
    /**
     * These hold the values submitted on continue until the remote check answers. get() throws
     * while they are absent, so createAccount only works after onContinueClick has set them.
     */
    private var email: Optional<String> = Optional.absent()
    private var phone: Optional<String> = Optional.absent()
    /**
     * Result of the last email check, cached so that phone checks and onPhoneNumberChanged can
     * reuse it without the email text.
     */
    private var validEmailPattern = false
    private var emailBlackListedChars: Array<out String?> = arrayOfNulls<String>(1)

    protected open fun getModel(): CreateAccountMVP.Model{
        return model
    }

    override fun onCreateView(view: MVP.View) {
        this.view = view as CreateAccountMVP.View
        emailBlackListedChars = this.view.getEmailBlacklistedCharacters()
        val firstTime = getModel().isFirstTime()
        when(firstTime){
            true->{
                /*
                First visit: nothing to restore yet, keep the button locked.
                 */
                this.view.enableButton(false)
             }
            false->{
                /*
                Returning visit: restore the stored email and phone if valid,
                and unlock the button when both are valid.
                 */
                val userEmail = getModel().getUserEmail()
                val userPhone = getModel().getUserPhone()
                // The email check must run before the phone check, because the phone check reads
                // the flag that the email check sets.
                if (isValidEmailPattern(userEmail)){
                    this.view.setEmail(userEmail)
                }
                if (isValidPhonePattern(userPhone)){
                    this.view.setPhone(userPhone)
                }
                this.view.enableButton(isValidEmailPattern(userEmail) && isValidPhonePattern(userPhone))
            }
        }
    }

    override fun onValidationSuccess(success: Boolean) {
        view!!.showProgress(false)
        if (success) {
            // Saving happens only when the service accepts the email. A negative answer instead
            // clears the pending values and marks the email as unavailable.
            getModel().setUserEmail(email.get())
            getModel().setUserPhone(phone.get())
            getModel().setFirstTime(false)
            getModel().setCorrespondenceOptInRequested(view.isCorrespondenceOptInRequested()!!)
            createAccount()
        } else {
            email = Optional.absent<String>()
            phone = Optional.absent<String>()
            view.isEmailAvailable(false)
        }
    }

    override fun onValidationFailure(isError: Boolean) {
        view!!.showProgress(false)
        view!!.validationError(isError)
        view!!.enableButton(true)
    }

    override fun setWrapper(wrapper: CreateAccountFragmentWrapper) {
        fragmentWrapper = wrapper
    }

    override fun onContinueClick(email: String, phone: String) {
        view!!.enableButton(false)
        view!!.showProgress(true)
        this.email = Optional.of(email)
        this.phone = Optional.of(phone)
        validateEmail(email)
    }

    override fun isValidEmailPattern(email: String):Boolean {
        validEmailPattern = email.length >= MIN_LENGTH_EMAIL && PatternHelper.matchesPattern(email, PatternHelper.EMAIL_ADDRESS) && !containsBlackListedChar(email)
        return validEmailPattern
    }

    override fun onPhoneNumberChanged(phone: String) {
        // Reuses the cached email result, so a phone edit alone cannot unlock the button if the
        // email last failed.
        view.enableButton(isValidPhonePattern(phone) && validEmailPattern)
     }

    override fun onEmailChanged(email: String, phone: String) {
        // Clears any earlier unavailable-email notice before re-checking both fields.
        view.isEmailAvailable(true)
        view.enableButton(isValidEmailPattern(email) && isValidPhonePattern(phone))
     }

    override fun createAccount() {
        generalAnalyticsController.logECommerceEventsCreateAccountEmailPhone(email.get(), phone.get(), getModel().getMembershipId(), getModel().getMembershipName())
        fragmentWrapper.createAccount()
    }

    override fun goToLogin(email: String) {
        fragmentWrapper.goToLogin(email)

    }

    private fun isValidPhonePattern(s:String):Boolean{
        // Also requires the cached email result, so this returns false whenever the last email
        // check failed.
        return s.length > MIN_LENGTH_PHONE && PatternHelper.matchesPattern(s, PatternHelper.PHONE_PATTERN) && validEmailPattern
    }

    private fun containsBlackListedChar(s:String):Boolean{
        // Each blacklisted string is matched as a substring anywhere in the email.
        for ( str in emailBlackListedChars)
            if (s.contains(str as String)) return true
        return false
    }

    protected open fun validateEmail(email: String) {
        // Passes this presenter as the listener, so the answer arrives in onValidationSuccess or
        // onValidationFailure.
        interactor.validateEmail(email, this)
    }
}
