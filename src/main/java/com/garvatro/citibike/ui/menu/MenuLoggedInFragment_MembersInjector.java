/*
 * Dagger members injector for the logged-in menu fragment. It keeps one provider per injected
 * field. On injectMembers it sets user preferences, the resource provider, the presenter and the
 * analytics controller, in that order, each from one get() call. The static create method and the
 * public constructor build the same injector. A null fragment throws before any field is touched.
 */
package com.garvatro.citibike.ui.menu;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.map.ResProvider;
import com.garvatro.citibike.ui.menu.mvp.MenuMVP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuLoggedInFragment_MembersInjector implements MembersInjector<MenuLoggedInFragment> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ResProvider> resProviderProvider;

  private final Provider<MenuMVP.Presenter> presenterProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  /**
   * Providers are stored, not called, so nothing is fetched until a fragment is injected.
   */
  public MenuLoggedInFragment_MembersInjector(Provider<UserPreferences> userPreferencesProvider, Provider<ResProvider> resProviderProvider, Provider<MenuMVP.Presenter> presenterProvider, Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.resProviderProvider = resProviderProvider;
    this.presenterProvider = presenterProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  public static MembersInjector<MenuLoggedInFragment> create(Provider<UserPreferences> userPreferencesProvider, Provider<ResProvider> resProviderProvider, Provider<MenuMVP.Presenter> presenterProvider, Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new MenuLoggedInFragment_MembersInjector(userPreferencesProvider, resProviderProvider, presenterProvider, generalAnalyticsControllerProvider);
  }

  @Override
  public void injectMembers(MenuLoggedInFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider's get() throws, fields assigned before it keep their values and the later ones
    // stay unset.
    instance.userPreferences = userPreferencesProvider.get();
    instance.resProvider = resProviderProvider.get();
    instance.presenter = presenterProvider.get();
    instance.generalAnalyticsController = generalAnalyticsControllerProvider.get();
  }
}
