package com.garvatro.citibike.interfaces

interface EmailValidationListener {
    /**
     * False means the email is already taken.
     */
    fun onValidationSuccess(success: Boolean)
    fun onValidationFailure(isError: Boolean)
}
