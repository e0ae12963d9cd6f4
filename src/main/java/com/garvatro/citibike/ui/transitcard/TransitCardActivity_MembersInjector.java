/*
 * Injects the transit card activity's two dependencies, its analytics controller and its
 * presenter. Each injectMembers call asks each provider once and writes the results straight into
 * the activity's fields, which must therefore be visible to this package.
 */
package com.garvatro.citibike.ui.transitcard;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransitCardActivity_MembersInjector implements MembersInjector<TransitCardActivity> {
  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  private final Provider<TransitCardMVP.Presenter> presenterProvider;

  public TransitCardActivity_MembersInjector(
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider,
      Provider<TransitCardMVP.Presenter> presenterProvider) {
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TransitCardActivity> create(
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider,
      Provider<TransitCardMVP.Presenter> presenterProvider) {
    return new TransitCardActivity_MembersInjector(generalAnalyticsControllerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(TransitCardActivity instance) {
    // Null is rejected before either provider runs, so a bad call creates no presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The analytics controller is assigned first. If the presenter provider then throws, the
    // activity is left with only this field set.
    instance.generalAnalyticsController = generalAnalyticsControllerProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
