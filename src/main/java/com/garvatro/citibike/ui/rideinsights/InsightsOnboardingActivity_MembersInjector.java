/*
 * Sets InsightsOnboardingActivity's generalAnalyticsController field from a provider each time
 * injectMembers runs.
 */
package com.garvatro.citibike.ui.rideinsights;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsightsOnboardingActivity_MembersInjector implements MembersInjector<InsightsOnboardingActivity> {
  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public InsightsOnboardingActivity_MembersInjector(Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  public static MembersInjector<InsightsOnboardingActivity> create(Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new InsightsOnboardingActivity_MembersInjector(generalAnalyticsControllerProvider);
  }

  @Override
  public void injectMembers(InsightsOnboardingActivity instance) {
    // A null instance fails with an explicit exception before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection, and its result is written directly to the field,
    // so that field must be visible within this package.
    instance.generalAnalyticsController = generalAnalyticsControllerProvider.get();
  }
}
