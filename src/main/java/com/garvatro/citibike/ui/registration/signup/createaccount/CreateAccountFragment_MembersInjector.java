/*
 * Holds three providers. On each injectMembers call it takes one value from each and writes it
 * into the matching fragment field. DaggerCreateAccountFragmentComponent builds it through
 * create() with providers that forward to SignUpActivityComponent, so the wrapper the fragment
 * calls back on is whatever that component returns.
 */
package com.garvatro.citibike.ui.registration.signup.createaccount;

import com.garvatro.citibike.ui.map.ResProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fragment's wrapper, resource provider and presenter fields from their providers.
 */
public final class CreateAccountFragment_MembersInjector implements MembersInjector<CreateAccountFragment> {
  private final Provider<CreateAccountFragmentWrapper> wrapperProvider;

  private final Provider<ResProvider> resProvider;

  private final Provider<CreateAccountMVP.Presenter> presenterProvider;

  public CreateAccountFragment_MembersInjector(Provider<CreateAccountFragmentWrapper> wrapperProvider,
      Provider<ResProvider> resProvider, Provider<CreateAccountMVP.Presenter> presenterProvider) {
    this.wrapperProvider = wrapperProvider;
    this.resProvider = resProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateAccountFragment> create(
      Provider<CreateAccountFragmentWrapper> wrapperProvider, Provider<ResProvider> resProvider,
      Provider<CreateAccountMVP.Presenter> presenterProvider) {
    return new CreateAccountFragment_MembersInjector(wrapperProvider, resProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CreateAccountFragment instance) {
    // A null fragment throws before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order is wrapper, resource provider, presenter. If one get() throws, the fields after it
    // stay unset.
    instance.wrapper = wrapperProvider.get();
    instance.resProvider = resProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
