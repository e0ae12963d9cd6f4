/*
 * Runs the login-then-purchase screen. Login is tried only when both fields are non-empty, and any
 * error is wrapped as a PolarisException for the view. After login succeeds, or right away if the
 * user is already logged in when the view is created, onLoginSuccess checks the member's status.
 * It then either sends the view to a membership outcome or loads account billing, stores the card
 * through the model and tells the view. The view is held from onViewCreated to onDestroyView, and
 * after that every callback does nothing because of the safe calls.
 */
package com.garvatro.citibike.ui.registration.signup.loginpurchase

import android.text.TextUtils

import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.extensions.safeUnsubscribe
import com.garvatro.citibike.extensions.isValidEmailPattern
import com.garvatro.citibike.helpers.LoginHelper
import com.garvatro.citibike.ui.map.ResProvider

import rx.Subscription

open class LoginPurchasePresenter
(private val model: LoginPurchaseMVP.Model,
 private val loginHelper: LoginHelper,
 private val resProvider: ResProvider)
: LoginPurchaseMVP.Presenter {

    private var progress: Boolean = false
    // Holds the current billing request, so it can be cancelled on re-subscribe and on view
    // destruction.
    private var rxSubscription: Subscription? = null
    protected var view: LoginPurchaseMVP.View? = null

    override fun onViewCreated(view: LoginPurchaseMVP.View) {
        this.view = view
        this.view?.enableButton(false)
        showProgress(false)

        if (model.isLoggedIn) {
            onLoginSuccess()
        }
    }

    override fun onDestroyView() {
        unSubscribe()
        view = null
    }

    override fun login(login: String, password: String) {
        if (areInputsValid(login, password)) {
            view?.setOptionals(login, password)
            showProgress(true)
            loginHelper.login(login, password).subscribe(
                    { onLoginSuccess() },
                    { e -> if (e is PolarisException) {
                        onLoginFailure(e)
                    } else {
                        onLoginFailure(PolarisException.asPolarisException(e))
                    } })
        }
    }

    // TextUtils.isEmpty is false for a string of spaces, so whitespace-only input passes.
    protected fun areInputsValid(username: String, password: String): Boolean {
        val usernameIsGood = !TextUtils.isEmpty(username)
        val passwordIsGood = !TextUtils.isEmpty(password)
        return usernameIsGood && passwordIsGood
    }

    // The first matching check returns, so order matters. An active or pending subscription with
    // early renewal off reports a valid membership even for a non-account-holder. A null member
    // skips every check and goes straight to loading billing.
    open fun onLoginSuccess() {
        model.member?.let {
            if (it.isCurrentSubscriptionActiveOrPending() && !resProvider.earlyRenewalEnabled()) {
                view?.loggedInUserValidMembership()
                return
            }

            if (!it.isAccountHolder()) {
                view?.onlyAccountHolderCanPurchase()
                return
            }

            if (!it.isPartial) {
                view?.loggedInUserAlreadyMember()
                return
            }

            // A partial member who cannot buy a subscription gets the same already-member message
            // as a full member.
            if (!it.isCanPurchaseSubscription) {
                view?.loggedInUserAlreadyMember()
                return
            }
        }

        showProgress(true)
        subscribe()
    }

    fun onLoginFailure(error: PolarisException) {
        showProgress(false)
        view?.showLoginError(error)
    }

    override fun checkIsLoggedIn() {
        if (model.isLoggedIn) {
            view?.finishView()
        }
    }

    override fun checkFields(email: String, password: String) {
        // Only the email pattern decides the button, and the password is not checked here.
        view?.enableButton(email.isValidEmailPattern())
    }

    private fun subscribe() {
        // Cancels any earlier billing request so that only the newest one reaches the view.
        rxSubscription.safeUnsubscribe()
        rxSubscription = model.interactor.subscribe({ result ->
            val creditCard = result.creditCard
            // A null card makes the model clear hasCreditCard, and the view is still told to
            // continue.
            model.setCreditCardData(creditCard)

            showProgress(false)
            view?.loggedInUserCreditCard()
        }, { e ->
            showProgress(false)
            view?.showError(PolarisException.asPolarisException(e))
        })
    }

    private fun unSubscribe() {
        rxSubscription.safeUnsubscribe()
    }

    protected fun showProgress(progress: Boolean) {
        if (progress) view?.showProgress()
        else view?.hideProgress()
        this.progress = progress
    }
}
