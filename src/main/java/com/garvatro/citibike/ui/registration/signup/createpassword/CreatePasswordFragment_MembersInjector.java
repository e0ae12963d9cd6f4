/*
 * Fills a CreatePasswordFragment's wrapper and presenter fields from the two providers it was
 * built with. DaggerCreatePasswordFragmentComponent.inject calls injectMembers once the fragment
 * exists.
 */
package com.garvatro.citibike.ui.registration.signup.createpassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreatePasswordFragment_MembersInjector implements MembersInjector<CreatePasswordFragment> {
  private final Provider<CreatePasswordFragmentWrapper> wrapperProvider;

  private final Provider<CreatePasswordMVP.Presenter> presenterProvider;

  public CreatePasswordFragment_MembersInjector(Provider<CreatePasswordFragmentWrapper> wrapperProvider,
      Provider<CreatePasswordMVP.Presenter> presenterProvider) {
    this.wrapperProvider = wrapperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreatePasswordFragment> create(
      Provider<CreatePasswordFragmentWrapper> wrapperProvider,
      Provider<CreatePasswordMVP.Presenter> presenterProvider) {
    return new CreatePasswordFragment_MembersInjector(wrapperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CreatePasswordFragment instance) {
    // A null fragment is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched at call time, so injecting the same fragment twice replaces both fields
    // with whatever the providers return then.
    instance.wrapper = wrapperProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
