/*
 * Sets the presenter field of a DirectionsResultsFragment from a single provider. Each
 * injectMembers call takes a new get() result, and a null fragment is rejected with a
 * NullPointerException.
 */
package com.garvatro.citibike.ui.planride.fragment;

import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectionsResultsFragment_MembersInjector
    implements MembersInjector<DirectionsResultsFragment> {
  private final Provider<PlanRideMVP.Presenter> presenterProvider;

  public DirectionsResultsFragment_MembersInjector(
      Provider<PlanRideMVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DirectionsResultsFragment> create(
      Provider<PlanRideMVP.Presenter> presenterProvider) {
    return new DirectionsResultsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DirectionsResultsFragment instance) {
    // Checked before calling the provider, so no presenter is requested for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
