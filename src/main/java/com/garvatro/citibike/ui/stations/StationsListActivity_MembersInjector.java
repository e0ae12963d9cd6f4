/*
 * Sets the generalAnalyticsController field of a StationsListActivity from its provider, calling
 * get() once per injection.
 */
package com.garvatro.citibike.ui.stations;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationsListActivity_MembersInjector
    implements MembersInjector<StationsListActivity> {
  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public StationsListActivity_MembersInjector(
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  public static MembersInjector<StationsListActivity> create(
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new StationsListActivity_MembersInjector(generalAnalyticsControllerProvider);
  }

  @Override
  public void injectMembers(StationsListActivity instance) {
    // A null activity throws NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is overwritten on each call, so injecting twice replaces the first controller with
    // whatever the provider returns next.
    instance.generalAnalyticsController = generalAnalyticsControllerProvider.get();
  }

}
