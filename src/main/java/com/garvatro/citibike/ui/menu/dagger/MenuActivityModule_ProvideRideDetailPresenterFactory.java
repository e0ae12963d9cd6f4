/*
 * Supplies the ride-detail presenter for dependency injection by passing user preferences,
 * resources and the analytics controller, each read from its provider, to the menu module's
 * provideRideDetailPresenter. Construction only stores the module and providers, and each get
 * resolves all three again and rejects a null result.
 */
package com.garvatro.citibike.ui.menu.dagger;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.map.ResProvider;
import com.garvatro.citibike.ui.menu.mvp.RideDetailMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuActivityModule_ProvideRideDetailPresenterFactory implements Factory<RideDetailMVP.Presenter> {
  private final MenuActivityModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ResProvider> resProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  /**
   * Only keeps references, so the providers may be wired before they can produce values.
   */
  public MenuActivityModule_ProvideRideDetailPresenterFactory(
      MenuActivityModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ResProvider> resProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.resProvider = resProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  /**
   * Builds a fresh call to the module each time with no caching, so whether callers share a
   * presenter depends only on what the module returns.
   */
  @Override
  public RideDetailMVP.Presenter get() {
    // A null presenter from the module becomes a NullPointerException with this message, so an
    // injected field never receives null.
    return Preconditions.checkNotNull(
        module.provideRideDetailPresenter(
            userPreferencesProvider.get(), resProvider.get(), generalAnalyticsControllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but the result is typed as Factory for the code that wires it.
   */
  public static Factory<RideDetailMVP.Presenter> create(
      MenuActivityModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ResProvider> resProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new MenuActivityModule_ProvideRideDetailPresenterFactory(module, userPreferencesProvider, resProvider, generalAnalyticsControllerProvider);
  }
}
