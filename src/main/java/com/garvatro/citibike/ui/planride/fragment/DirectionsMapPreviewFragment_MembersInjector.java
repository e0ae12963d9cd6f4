/*
 * Fills the presenter and model fields of a DirectionsMapPreviewFragment from two providers.
 * injectMembers needs a non-null fragment and overwrites both fields with fresh get() results on
 * every call.
 */
package com.garvatro.citibike.ui.planride.fragment;

import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectionsMapPreviewFragment_MembersInjector
    implements MembersInjector<DirectionsMapPreviewFragment> {
  private final Provider<PlanRideMVP.Presenter> presenterProvider;

  private final Provider<PlanRideMVP.Model> modelProvider;

  public DirectionsMapPreviewFragment_MembersInjector(
      Provider<PlanRideMVP.Presenter> presenterProvider, Provider<PlanRideMVP.Model> modelProvider) {
    this.presenterProvider = presenterProvider;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<DirectionsMapPreviewFragment> create(
      Provider<PlanRideMVP.Presenter> presenterProvider, Provider<PlanRideMVP.Model> modelProvider) {
    return new DirectionsMapPreviewFragment_MembersInjector(presenterProvider, modelProvider);
  }

  @Override
  public void injectMembers(DirectionsMapPreviewFragment instance) {
    // The null check runs before any provider is touched, so no dependency is created for a
    // missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is obtained before the model. If the presenter provider throws, the model
    // field stays unchanged.
    instance.presenter = presenterProvider.get();
    instance.model = modelProvider.get();
  }
}
