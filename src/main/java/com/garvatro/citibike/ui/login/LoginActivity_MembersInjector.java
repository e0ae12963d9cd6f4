/*
 * Sets LoginActivity's mFragmentManager field from a FragmentManager provider. The field is
 * assigned directly, so it cannot be private.
 */
package com.garvatro.citibike.ui.login;

import android.support.v4.app.FragmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<FragmentManager> mFragmentManagerProvider;

  public LoginActivity_MembersInjector(Provider<FragmentManager> mFragmentManagerProvider) {
    this.mFragmentManagerProvider = mFragmentManagerProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<FragmentManager> mFragmentManagerProvider) {
    return new LoginActivity_MembersInjector(mFragmentManagerProvider);
  }

  /**
   * A null instance throws before the provider is touched. Each call asks the provider again
   * rather than reusing an earlier result.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFragmentManager = mFragmentManagerProvider.get();
  }
}
