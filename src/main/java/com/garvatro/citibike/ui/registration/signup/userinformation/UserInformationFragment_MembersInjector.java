/*
 * Fills the two injected fields of a UserInformationFragment from its providers, wrapper first and
 * then presenter, fetching both on every injectMembers call.
 */
package com.garvatro.citibike.ui.registration.signup.userinformation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInformationFragment_MembersInjector
    implements MembersInjector<UserInformationFragment> {
  private final Provider<UserInformationFragmentWrapper> wrapperProvider;

  private final Provider<UserInformationMVP.Presenter> presenterProvider;

  public UserInformationFragment_MembersInjector(
      Provider<UserInformationFragmentWrapper> wrapperProvider,
      Provider<UserInformationMVP.Presenter> presenterProvider) {
    this.wrapperProvider = wrapperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserInformationFragment> create(
      Provider<UserInformationFragmentWrapper> wrapperProvider,
      Provider<UserInformationMVP.Presenter> presenterProvider) {
    return new UserInformationFragment_MembersInjector(wrapperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UserInformationFragment instance) {
    // A null target is rejected before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly, so they must not be private in the fragment. If the
    // presenter provider throws, wrapper has already been set.
    instance.wrapper = wrapperProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
