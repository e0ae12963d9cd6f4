/*
 * Fills the generalAnalyticsController field of an existing SettingsActivity from a provider.
 */
package com.garvatro.citibike.ui.map.settings;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public SettingsActivity_MembersInjector(
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new SettingsActivity_MembersInjector(generalAnalyticsControllerProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // A null instance is rejected with NullPointerException before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so each activity receives whatever the provider returns at
    // that moment.
    instance.generalAnalyticsController = generalAnalyticsControllerProvider.get();
  }
}
