/*
 * Sets a LoginPurchaseFragment's mStateMaintainer, resProvider and presenter fields from three
 * providers. DaggerLoginPurchaseFragmentComponent builds it with create and calls injectMembers
 * from inject.
 */
package com.garvatro.citibike.ui.registration.signup.loginpurchase;

import com.garvatro.citibike.StateMaintainer;
import com.garvatro.citibike.ui.map.ResProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPurchaseFragment_MembersInjector implements MembersInjector<LoginPurchaseFragment> {
  private final Provider<StateMaintainer> mStateMaintainerProvider;

  private final Provider<ResProvider> resProvider;

  private final Provider<LoginPurchaseMVP.Presenter> presenterProvider;

  public LoginPurchaseFragment_MembersInjector(Provider<StateMaintainer> mStateMaintainerProvider,
      Provider<ResProvider> resProvider, Provider<LoginPurchaseMVP.Presenter> presenterProvider) {
    this.mStateMaintainerProvider = mStateMaintainerProvider;
    this.resProvider = resProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginPurchaseFragment> create(
      Provider<StateMaintainer> mStateMaintainerProvider, Provider<ResProvider> resProvider,
      Provider<LoginPurchaseMVP.Presenter> presenterProvider) {
    return new LoginPurchaseFragment_MembersInjector(mStateMaintainerProvider, resProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LoginPurchaseFragment instance) {
    // A null fragment is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order with values fetched now, so a second injection overwrites
    // all three with whatever the providers return at that point. The direct assignments require
    // these fields to be non-private.
    instance.mStateMaintainer = mStateMaintainerProvider.get();
    instance.resProvider = resProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
