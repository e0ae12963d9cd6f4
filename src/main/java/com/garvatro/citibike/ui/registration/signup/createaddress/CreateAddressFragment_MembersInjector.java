/*
 * Keeps a presenter provider and a wrapper provider. On every injectMembers call it pulls one
 * value from each and assigns them straight to the fragment's fields, presenter first. create()
 * only forwards to the constructor with the same argument order.
 */
package com.garvatro.citibike.ui.registration.signup.createaddress;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fragment's presenter and wrapper fields from their providers.
 */
public final class CreateAddressFragment_MembersInjector implements MembersInjector<CreateAddressFragment> {
  private final Provider<CreateAddressMVP.Presenter> presenterProvider;

  private final Provider<CreateAddressFragmentWrapper> wrapperProvider;

  public CreateAddressFragment_MembersInjector(Provider<CreateAddressMVP.Presenter> presenterProvider,
      Provider<CreateAddressFragmentWrapper> wrapperProvider) {
    this.presenterProvider = presenterProvider;
    this.wrapperProvider = wrapperProvider;
  }

  public static MembersInjector<CreateAddressFragment> create(
      Provider<CreateAddressMVP.Presenter> presenterProvider,
      Provider<CreateAddressFragmentWrapper> wrapperProvider) {
    return new CreateAddressFragment_MembersInjector(presenterProvider, wrapperProvider);
  }

  @Override
  public void injectMembers(CreateAddressFragment instance) {
    // A null fragment throws before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If the presenter provider throws, the wrapper field stays unset.
    instance.presenter = presenterProvider.get();
    instance.wrapper = wrapperProvider.get();
  }
}
