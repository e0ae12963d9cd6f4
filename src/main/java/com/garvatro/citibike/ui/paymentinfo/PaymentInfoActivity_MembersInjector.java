/*
 * Fills the presenter field of a PaymentInfoActivity from a presenter provider given at
 * construction, rejecting a null activity before the provider is touched.
 */
package com.garvatro.citibike.ui.paymentinfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentInfoActivity_MembersInjector
    implements MembersInjector<PaymentInfoActivity> {
  private final Provider<PaymentInfoMVP.Presenter> presenterProvider;

  public PaymentInfoActivity_MembersInjector(
      Provider<PaymentInfoMVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentInfoActivity> create(
      Provider<PaymentInfoMVP.Presenter> presenterProvider) {
    return new PaymentInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is read on every injection, so injecting the same activity twice replaces its
    // presenter with the provider's next value.
    instance.presenter = presenterProvider.get();
  }
}
