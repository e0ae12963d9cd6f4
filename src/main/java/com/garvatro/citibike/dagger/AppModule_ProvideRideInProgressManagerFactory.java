/*
 * Supplies a RideInProgressManager by calling AppModule's provideRideInProgressManager with a
 * MapController, a MapDataProvider and MapPreferences. On every call, get() resolves those three
 * providers in that order, passes the results straight to the module, and null-checks what comes
 * back. The factory holds no manager between calls.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.data.MapDataProvider;
import com.garvatro.citibike.prefs.MapPreferences;
import com.garvatro.citibike.ui.main.MapController;
import com.garvatro.citibike.ui.map.RideInProgressManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRideInProgressManagerFactory
    implements Factory<RideInProgressManager> {
  private final AppModule module;

  private final Provider<MapController> mapControllerProvider;

  /**
   * Provider of MapDataProvider; unlike the other provider fields in this class, its name does not
   * end in Provider.
   */
  private final Provider<MapDataProvider> mapDataProvider;

  private final Provider<MapPreferences> mapPreferencesProvider;

  public AppModule_ProvideRideInProgressManagerFactory(
      AppModule module,
      Provider<MapController> mapControllerProvider,
      Provider<MapDataProvider> mapDataProvider,
      Provider<MapPreferences> mapPreferencesProvider) {
    this.module = module;
    this.mapControllerProvider = mapControllerProvider;
    this.mapDataProvider = mapDataProvider;
    this.mapPreferencesProvider = mapPreferencesProvider;
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  @Override
  public RideInProgressManager get() {
    return Preconditions.checkNotNull(
        module.provideRideInProgressManager(
            mapControllerProvider.get(), mapDataProvider.get(), mapPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same arguments, in the same order, as the constructor.
   */
  public static Factory<RideInProgressManager> create(
      AppModule module,
      Provider<MapController> mapControllerProvider,
      Provider<MapDataProvider> mapDataProvider,
      Provider<MapPreferences> mapPreferencesProvider) {
    return new AppModule_ProvideRideInProgressManagerFactory(
        module, mapControllerProvider, mapDataProvider, mapPreferencesProvider);
  }
}
