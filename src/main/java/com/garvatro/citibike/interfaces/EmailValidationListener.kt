package com.garvatro.citibike.interfaces

/**
 * Result of the server's e-mail check: success(false) means the e-mail is already used;
 * failure(true) means the check could not be made at all.
 */
interface EmailValidationListener {
    fun onValidationSuccess(success: Boolean)
    fun onValidationFailure(isError: Boolean)
}
