/*
 * Supplies the ride-history presenter for dependency injection by reading user preferences, the
 * ride data provider and the analytics controller and handing them to the menu module's
 * provideRideHistoryPresenter. Construction stores the module and providers only, and every get
 * resolves all three again and refuses a null presenter.
 */
package com.garvatro.citibike.ui.menu.dagger;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.main.RideDataProvider;
import com.garvatro.citibike.ui.menu.mvp.RideHistoryMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuActivityModule_ProvideRideHistoryPresenterFactory implements Factory<RideHistoryMVP.Presenter> {
  private final MenuActivityModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * Supplies RideDataProvider objects; despite its name this field is itself a Provider wrapping
   * that type.
   */
  private final Provider<RideDataProvider> rideDataProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  /**
   * Stores references only; no dependency is produced until get is called.
   */
  public MenuActivityModule_ProvideRideHistoryPresenterFactory(
      MenuActivityModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<RideDataProvider> rideDataProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.rideDataProvider = rideDataProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  /**
   * Reads the three providers in the module method's parameter order each time, and no result is
   * cached, so repeated calls rebuild the presenter unless the module returns a shared one.
   */
  @Override
  public RideHistoryMVP.Presenter get() {
    // A null presenter from the module throws NullPointerException with this message rather than
    // being passed on.
    return Preconditions.checkNotNull(
        module.provideRideHistoryPresenter(
            userPreferencesProvider.get(), rideDataProvider.get(), generalAnalyticsControllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, returned as a Factory.
   */
  public static Factory<RideHistoryMVP.Presenter> create(
      MenuActivityModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<RideDataProvider> rideDataProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new MenuActivityModule_ProvideRideHistoryPresenterFactory(module, userPreferencesProvider, rideDataProvider, generalAnalyticsControllerProvider);
  }
}
