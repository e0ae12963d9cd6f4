/*
 * Supplies the MapDataFetcher binding by forwarding five dependencies to the module's
 * provideStationDataFetcher$polaris_melbourneProdRelease. These are the MotivateLayerInteractor,
 * Gson, TimeProvider, DataUpdatesPreferences and LocationController. Each comes from its own
 * Provider, so those bindings decide how many instances exist, not this class. Every get() repeats
 * the whole module call.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.interfaces.TimeProvider;
import com.garvatro.citibike.prefs.DataUpdatesPreferences;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.map.MapDataFetcher;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideStationDataFetcher$polaris_melbourneProdReleaseFactory implements Factory<MapDataFetcher> {
  private final AppModule module;

  private final Provider<MotivateLayerInteractor> interactorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<DataUpdatesPreferences> dataUpdatesPreferencesProvider;

  private final Provider<LocationController> locationControllerProvider;

  public AppModule_ProvideStationDataFetcher$polaris_melbourneProdReleaseFactory(AppModule module, Provider<MotivateLayerInteractor> interactorProvider, Provider<Gson> gsonProvider, Provider<TimeProvider> timeProvider, Provider<DataUpdatesPreferences> dataUpdatesPreferencesProvider, Provider<LocationController> locationControllerProvider) {  
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.gsonProvider = gsonProvider;
    this.timeProvider = timeProvider;
    this.dataUpdatesPreferencesProvider = dataUpdatesPreferencesProvider;
    this.locationControllerProvider = locationControllerProvider;
  }

  @Override
  public MapDataFetcher get() {  
    // The five get() calls run in the listed order before the module method starts, so a provider
    // that throws keeps the later ones from being asked. A null result becomes a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideStationDataFetcher$polaris_melbourneProdRelease(interactorProvider.get(), gsonProvider.get(), timeProvider.get(), dataUpdatesPreferencesProvider.get(), locationControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every provider has a distinct type, so a misordered argument here fails to compile instead of
   * wiring the wrong dependency.
   */
  public static Factory<MapDataFetcher> create(AppModule module, Provider<MotivateLayerInteractor> interactorProvider, Provider<Gson> gsonProvider, Provider<TimeProvider> timeProvider, Provider<DataUpdatesPreferences> dataUpdatesPreferencesProvider, Provider<LocationController> locationControllerProvider) {  
    return new AppModule_ProvideStationDataFetcher$polaris_melbourneProdReleaseFactory(module, interactorProvider, gsonProvider, timeProvider, dataUpdatesPreferencesProvider, locationControllerProvider);
  }
}
