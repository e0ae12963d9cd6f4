package com.garvatro.citibike.ui.registration.signup.createaccount

interface CreateAccountFragmentWrapper {
    fun createAccount()
    /**
     * The e-mail is already in use: log in with it instead.
     */
    fun goToLogin(email: String)
}
