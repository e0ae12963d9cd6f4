/*
 * Supplies a TakeOverActivity with its FragmentManager. create wraps a provider, and each
 * injectMembers call asks that provider once and writes the result straight into the activity's
 * fragmentManager field, so that field must be visible to this package.
 */
package com.garvatro.citibike.ui.takeover;

import android.support.v4.app.FragmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakeOverActivity_MembersInjector implements MembersInjector<TakeOverActivity> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  public TakeOverActivity_MembersInjector(Provider<FragmentManager> fragmentManagerProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  public static MembersInjector<TakeOverActivity> create(
      Provider<FragmentManager> fragmentManagerProvider) {
    return new TakeOverActivity_MembersInjector(fragmentManagerProvider);
  }

  @Override
  public void injectMembers(TakeOverActivity instance) {
    // A null target is rejected before the provider is touched, so a bad call requests nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fragmentManager = fragmentManagerProvider.get();
  }
}
