/*
 * Sets ForgotPasswordSuccessFragment.userPreferences from the stored Provider, calling get() once
 * per injectMembers call, so each injection gets whatever the Provider returns at that moment. In
 * this document, DaggerForgotPasswordSuccessFragmentComponent supplies that Provider, which reads
 * the parent's getUserPreferences(). A null fragment throws before the Provider is asked.
 */
package com.garvatro.citibike.ui.login.forgotPassword;

import com.garvatro.citibike.prefs.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordSuccessFragment_MembersInjector implements MembersInjector<ForgotPasswordSuccessFragment> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public ForgotPasswordSuccessFragment_MembersInjector(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<ForgotPasswordSuccessFragment> create(Provider<UserPreferences> userPreferencesProvider) {
    return new ForgotPasswordSuccessFragment_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordSuccessFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userPreferences = userPreferencesProvider.get();
  }
}
