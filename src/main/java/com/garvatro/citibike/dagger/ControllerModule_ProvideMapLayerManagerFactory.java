/*
 * Produces a MapLayerManager via ControllerModule.provideMapLayerManager from a resource provider,
 * a MapController, map and user preferences and a GeneralAnalyticsController. Its MapController
 * input is typed Provider<MapController>, which the provideMapController2 factory's return type
 * satisfies, so a MapController request can flow through that chain when the two are wired
 * together. Every get() repeats all five lookups and the module call.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.MapPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.main.MapController;
import com.garvatro.citibike.ui.map.MapLayerManager;
import com.garvatro.citibike.ui.map.ResProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideMapLayerManagerFactory implements Factory<MapLayerManager> {
  private final ControllerModule module;

  private final Provider<ResProvider> resProvider;

  /**
   * Held as a Provider so the MapController is created or fetched only when get() runs, after this
   * factory exists.
   */
  private final Provider<MapController> mapControllerProvider;

  private final Provider<MapPreferences> mapPreferencesProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public ControllerModule_ProvideMapLayerManagerFactory(ControllerModule module,
      Provider<ResProvider> resProvider, Provider<MapController> mapControllerProvider,
      Provider<MapPreferences> mapPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.module = module;
    this.resProvider = resProvider;
    this.mapControllerProvider = mapControllerProvider;
    this.mapPreferencesProvider = mapPreferencesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  @Override
  public MapLayerManager get() {
    // Lookups run in parameter order, resources first and analytics last, so a throw from
    // mapControllerProvider stops before any preference is read. A null result throws
    // NullPointerException with the message given here.
    return Preconditions.checkNotNull(
        module.provideMapLayerManager(
            resProvider.get(), mapControllerProvider.get(), mapPreferencesProvider.get(), userPreferencesProvider.get(), generalAnalyticsControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapLayerManager> create(ControllerModule module,
      Provider<ResProvider> resProvider, Provider<MapController> mapControllerProvider,
      Provider<MapPreferences> mapPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new ControllerModule_ProvideMapLayerManagerFactory(module, resProvider, mapControllerProvider, mapPreferencesProvider, userPreferencesProvider, generalAnalyticsControllerProvider);
  }
}
