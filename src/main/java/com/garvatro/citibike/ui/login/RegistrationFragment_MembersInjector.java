/*
 * Sets RegistrationFragment's onRegisterListener and generalAnalyticsController from two providers
 * each time injectMembers runs; the fields are assigned directly, so they must be visible within
 * the package.
 */
package com.garvatro.citibike.ui.login;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.interfaces.OnRegisterListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationFragment_MembersInjector implements MembersInjector<RegistrationFragment> {
  /**
   * Held as providers so a fresh lookup happens on every injection.
   */
  private final Provider<OnRegisterListener> onRegisterListenerProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public RegistrationFragment_MembersInjector(Provider<OnRegisterListener> onRegisterListenerProvider, Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.onRegisterListenerProvider = onRegisterListenerProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  public static MembersInjector<RegistrationFragment> create(Provider<OnRegisterListener> onRegisterListenerProvider, Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new RegistrationFragment_MembersInjector(onRegisterListenerProvider, generalAnalyticsControllerProvider);
  }

  @Override
  public void injectMembers(RegistrationFragment instance) {
    // A null fragment throws before either provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get() per provider per injection, listener first; a failure in the second leaves the
    // listener already set.
    instance.onRegisterListener = onRegisterListenerProvider.get();
    instance.generalAnalyticsController = generalAnalyticsControllerProvider.get();
  }
}
