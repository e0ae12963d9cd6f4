/*
 * Defines the contract for login: the view sends credentials through Presenter.login, and the
 * presenter reports empty fields, progress, success or errors through View callbacks.
 */
package com.garvatro.citibike.ui.login

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.errors.PolarisException

interface LoginMVP {
    interface View : MVP.View {
        fun areInputsEmpty(emailEmpty: Boolean, passwordEmpty: Boolean)
        fun setOptionals(username: String, password: String)
        fun showProgress(show: Boolean)
        fun onLoginComplete()
        fun onLoginError(polarisException: PolarisException)
        fun onBecomeMember()
    }

    interface Presenter : MVP.Presenter {
        fun login(email: String, password: String)
    }
}
