package com.garvatro.citibike.ui.login

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.helpers.LoginHelper

/**
 * LoginPresenter handles login and login input validation and reports the results to the view.
 */
open class LoginPresenter(
        private val loginHelper: LoginHelper
) : LoginMVP.Presenter {

    protected var view: LoginMVP.View? = null

    override fun onCreateView(view: MVP.View) {
        // Throws ClassCastException unless the view implements LoginMVP.View.
        this.view = view as LoginMVP.View
    }

    override fun onDestroyView() {
        view = null
    }

    override fun login(username: String, password: String) {
        if (areInputsValid(username, password)) {
            // The inputs go to the view before the request starts.
            view?.setOptionals(username, password)
            showProgress(true)
            // Any other error reaches onLoginFailure as an unknown PolarisException, so the view
            // hides its progress and shows an error either way.
            loginHelper.login(username, password)
                    .subscribe(
                            { onLoginSuccess() },
                            { throwable ->
                                if (throwable is PolarisException) {
                                    onLoginFailure(throwable)
                                } else {
                                    onLoginFailure(PolarisException.asPolarisException(throwable))
                                }
                            }
                    )
        }
    }

    protected open fun onLoginSuccess() {
        showProgress(false)
        view?.onLoginComplete()
    }

    /**
     * Logic when login is failed
     * @param error: error info
     */
    protected fun onLoginFailure(error: PolarisException) {
        showProgress(false)
        view?.onLoginError(error)
    }

    protected fun areInputsValid(username: String, password: String): Boolean {
        val emptyUserName = username.isEmpty()
        val emptyPassword = password.isEmpty()
        // Both flags go to the view on every call, including when both are false.
        view?.areInputsEmpty(emptyUserName, emptyPassword)
        return !emptyUserName && !emptyPassword
    }

    protected fun showProgress(show: Boolean) {
        view?.showProgress(show)
    }
}
