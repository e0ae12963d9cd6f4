/*
 * Dagger members injector that sets the logged-out menu activity's analytics controller from its
 * provider. The static create method and the constructor are equivalent ways to build it. Each
 * injectMembers call asks the provider again, and a null activity is rejected with a
 * NullPointerException before anything is assigned.
 */
package com.garvatro.citibike.ui.menu;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuLoggedOutActivity_MembersInjector implements MembersInjector<MenuLoggedOutActivity> {
  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public MenuLoggedOutActivity_MembersInjector(Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  public static MembersInjector<MenuLoggedOutActivity> create(Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new MenuLoggedOutActivity_MembersInjector(generalAnalyticsControllerProvider);
  }

  @Override
  public void injectMembers(MenuLoggedOutActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.generalAnalyticsController = generalAnalyticsControllerProvider.get();
  }
}
