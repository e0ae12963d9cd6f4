/*
 * Dagger members injector that fills the last-ride-detail fragment's presenter field from a
 * provider. Each injectMembers call takes a new get() result, so whether the presenter is shared
 * depends on the provider.
 */
package com.garvatro.citibike.ui.menu;

import com.garvatro.citibike.ui.menu.mvp.LastRideDetailMVP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LastRideDetailFragment_MembersInjector implements MembersInjector<LastRideDetailFragment> {
  private final Provider<LastRideDetailMVP.Presenter> presenterProvider;

  public LastRideDetailFragment_MembersInjector(Provider<LastRideDetailMVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LastRideDetailFragment> create(Provider<LastRideDetailMVP.Presenter> presenterProvider) {
    return new LastRideDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LastRideDetailFragment instance) {
    // A null fragment is rejected with a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
