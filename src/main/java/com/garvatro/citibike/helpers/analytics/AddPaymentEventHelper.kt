/*
 * Contract for logging an add-payment analytics event from a sign-up model and login state, plus
 * its parameter key names.
 */
package com.garvatro.citibike.helpers.analytics

import com.garvatro.citibike.ui.registration.payment.PaymentMVP

interface AddPaymentEventHelper {
    fun logAddPaymentEvent(signUpModel: PaymentMVP.SignUpModel, isLoggedIn: Boolean)

    companion object {
        val PASS_ID = "passId"
        val PASS_NAME = "passName"
        val IS_LOGGED_IN = "isLoggedIn"
        val GENDER = "gender"
        val DOB = "dob"
    }
}
