/*
 * Sets RegistrationTermsFragment's wrapper and generalAnalyticsController fields from the two
 * providers given at creation. DaggerRegistrationTermsFragmentComponent builds it from providers
 * that forward to the activity component.
 */
package com.garvatro.citibike.ui.registration.registrationterms;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationTermsFragment_MembersInjector
    implements MembersInjector<RegistrationTermsFragment> {
  private final Provider<RegistrationTermsFragmentWrapper> wrapperProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public RegistrationTermsFragment_MembersInjector(
      Provider<RegistrationTermsFragmentWrapper> wrapperProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.wrapperProvider = wrapperProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  public static MembersInjector<RegistrationTermsFragment> create(
      Provider<RegistrationTermsFragmentWrapper> wrapperProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new RegistrationTermsFragment_MembersInjector(
        wrapperProvider, generalAnalyticsControllerProvider);
  }

  @Override
  public void injectMembers(RegistrationTermsFragment instance) {
    // A null fragment is rejected with NullPointerException before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The wrapper is set first, so a failure in the analytics provider leaves wrapper already
    // assigned; each injectMembers call overwrites both fields.
    instance.wrapper = wrapperProvider.get();
    instance.generalAnalyticsController = generalAnalyticsControllerProvider.get();
  }
}
