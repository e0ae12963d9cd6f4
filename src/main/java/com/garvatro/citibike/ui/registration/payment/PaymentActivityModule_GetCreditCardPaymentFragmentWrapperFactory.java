/*
 * Dagger factory that hands out the CreditCardPaymentFragmentWrapper from PaymentActivityModule,
 * calling the module again on each get() and refusing a null result.
 */
package com.garvatro.citibike.ui.registration.payment;

import com.garvatro.citibike.ui.registration.payment.creditcardpayment.CreditCardPaymentFragmentWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the CreditCardPaymentFragmentWrapper from the activity module, which returns the activity itself.
 */
public final class PaymentActivityModule_GetCreditCardPaymentFragmentWrapperFactory implements Factory<CreditCardPaymentFragmentWrapper> {
  private final PaymentActivityModule module;

  public PaymentActivityModule_GetCreditCardPaymentFragmentWrapperFactory(PaymentActivityModule module) {
    this.module = module;
  }

  @Override
  public CreditCardPaymentFragmentWrapper get() {
    // A null from the module becomes a NullPointerException with this message, because the
    // provides method is not marked Nullable.
    return Preconditions.checkNotNull(
        module.getCreditCardPaymentFragmentWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator, equivalent to calling the constructor with the same module.
   */
  public static Factory<CreditCardPaymentFragmentWrapper> create(PaymentActivityModule module) {
    return new PaymentActivityModule_GetCreditCardPaymentFragmentWrapperFactory(module);
  }
}
