/*
 * Fills a TakeOverFragment's presenter field from the provider given to create. Each injectMembers
 * call asks the provider again, so whether fragments share one presenter depends entirely on that
 * provider.
 */
package com.garvatro.citibike.ui.takeover;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakeOverFragment_MembersInjector implements MembersInjector<TakeOverFragment> {
  private final Provider<TakeOverMVP.Presenter> presenterProvider;

  public TakeOverFragment_MembersInjector(Provider<TakeOverMVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TakeOverFragment> create(
      Provider<TakeOverMVP.Presenter> presenterProvider) {
    return new TakeOverFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TakeOverFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field write, so the fragment's presenter field must not be private.
    instance.presenter = presenterProvider.get();
  }
}
