/*
 * Sets the presenter field of a DirectionsSearchFragment from one provider. Every injectMembers
 * call requests a new get() result, and a null fragment is rejected with a NullPointerException.
 */
package com.garvatro.citibike.ui.planride.fragment;

import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectionsSearchFragment_MembersInjector
    implements MembersInjector<DirectionsSearchFragment> {
  private final Provider<PlanRideMVP.Presenter> presenterProvider;

  public DirectionsSearchFragment_MembersInjector(
      Provider<PlanRideMVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DirectionsSearchFragment> create(
      Provider<PlanRideMVP.Presenter> presenterProvider) {
    return new DirectionsSearchFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DirectionsSearchFragment instance) {
    // The null check comes before the provider call, so no presenter is obtained for a missing
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
