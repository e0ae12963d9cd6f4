/*
 * Writes a presenter into ForgotPasswordFragment's presenter field, taking a fresh value from the
 * stored Provider on every injectMembers call. create() is only a static route to the constructor.
 */
package com.garvatro.citibike.ui.login.forgotPassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<ForgotPasswordMVP.Presenter> presenterProvider;

  public ForgotPasswordFragment_MembersInjector(Provider<ForgotPasswordMVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(Provider<ForgotPasswordMVP.Presenter> presenterProvider) {
    return new ForgotPasswordFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    // A null fragment fails here with an explicit message, before the Provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
