/*
 * Gives a RideHistoryFragment its presenter by reading the supplied Provider and assigning the
 * result to the fragment's presenter field.
 */
package com.garvatro.citibike.ui.menu;

import com.garvatro.citibike.ui.menu.mvp.RideHistoryMVP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideHistoryFragment_MembersInjector implements MembersInjector<RideHistoryFragment> {
  private final Provider<RideHistoryMVP.Presenter> presenterProvider;

  public RideHistoryFragment_MembersInjector(Provider<RideHistoryMVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RideHistoryFragment> create(
      Provider<RideHistoryMVP.Presenter> presenterProvider) {
    return new RideHistoryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RideHistoryFragment instance) {
    // A null fragment is rejected with NullPointerException before the provider is consulted, so
    // no presenter is requested for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
