/*
 * Supplies a RideDetailFragment with its presenter by writing the value from the given Provider
 * into the fragment's presenter field.
 */
package com.garvatro.citibike.ui.menu;

import com.garvatro.citibike.ui.menu.mvp.RideDetailMVP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideDetailFragment_MembersInjector implements MembersInjector<RideDetailFragment> {
  private final Provider<RideDetailMVP.Presenter> presenterProvider;

  public RideDetailFragment_MembersInjector(Provider<RideDetailMVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RideDetailFragment> create(
      Provider<RideDetailMVP.Presenter> presenterProvider) {
    return new RideDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RideDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether fragments share one presenter depends on the
    // provider, not on this class.
    instance.presenter = presenterProvider.get();
  }
}
