/*
 * Supplies payment-screen objects derived from the PaymentActivity instance it was constructed
 * with.
 */
package com.garvatro.citibike.ui.registration.payment

import android.support.v4.app.FragmentManager

import com.garvatro.citibike.StateMaintainer
import com.garvatro.citibike.ui.registration.payment.creditcardpayment.CreditCardPaymentFragmentWrapper

class PaymentActivityModule(private val paymentActivity: PaymentActivity) {

    /**
     * The key is PaymentActivity's simple class name, so the same key is used each time the
     * activity is recreated and builds a new StateMaintainer.
     */
    fun provideStateMaintainer(fragmentManager: FragmentManager): StateMaintainer {
        val className = PaymentActivity::class.java.simpleName

        return StateMaintainer(fragmentManager, className)
    }

    fun getCreditCardPaymentFragmentWrapper(): CreditCardPaymentFragmentWrapper {
        // The activity itself acts as the wrapper; the cast throws ClassCastException unless
        // PaymentActivity implements CreditCardPaymentFragmentWrapper.
        return paymentActivity as CreditCardPaymentFragmentWrapper
    }
}
