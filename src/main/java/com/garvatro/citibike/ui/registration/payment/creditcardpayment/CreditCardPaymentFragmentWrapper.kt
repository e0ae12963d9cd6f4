/*
 * Callback a host implements to show an error given as a resource id.
 */
package com.garvatro.citibike.ui.registration.payment.creditcardpayment

interface CreditCardPaymentFragmentWrapper {
    fun showError(errorCode: Int)
}
