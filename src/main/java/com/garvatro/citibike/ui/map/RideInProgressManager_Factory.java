/*
 * Builds RideInProgressManager instances for Dagger. get pulls a MapController, a MapDataProvider
 * and a MapPreferences from the three providers and passes them to the constructor in that order.
 * It then hands the new object to the members injector, so field injection runs after
 * construction. Each get call asks the providers again, so whether the dependencies are shared
 * depends on how the providers behave, not on this class. create is a static shortcut for the
 * constructor.
 */
package com.garvatro.citibike.ui.map;

import com.garvatro.citibike.data.MapDataProvider;
import com.garvatro.citibike.prefs.MapPreferences;
import com.garvatro.citibike.ui.main.MapController;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RideInProgressManager_Factory implements Factory<RideInProgressManager> {
  private final MembersInjector<RideInProgressManager> rideInProgressManagerMembersInjector;

  private final Provider<MapController> mapControllerProvider;

  private final Provider<MapDataProvider> mapDataProvider;

  private final Provider<MapPreferences> mapPreferencesProvider;

  public RideInProgressManager_Factory(
      MembersInjector<RideInProgressManager> rideInProgressManagerMembersInjector, Provider<MapController> mapControllerProvider, Provider<MapDataProvider> mapDataProvider, Provider<MapPreferences> mapPreferencesProvider) {
    this.rideInProgressManagerMembersInjector = rideInProgressManagerMembersInjector;
    this.mapControllerProvider = mapControllerProvider;
    this.mapDataProvider = mapDataProvider;
    this.mapPreferencesProvider = mapPreferencesProvider;
  }

  @Override
  public RideInProgressManager get() {
    // Construction has to come first because the injector writes fields on an existing instance.
    // The instance returned by injectMembers is the one handed back to the caller.
    return MembersInjectors.injectMembers(
        rideInProgressManagerMembersInjector,
        new RideInProgressManager(mapControllerProvider.get(), mapDataProvider.get(), mapPreferencesProvider.get()));
  }

  public static Factory<RideInProgressManager> create(
      MembersInjector<RideInProgressManager> rideInProgressManagerMembersInjector, Provider<MapController> mapControllerProvider, Provider<MapDataProvider> mapDataProvider, Provider<MapPreferences> mapPreferencesProvider) {
    return new RideInProgressManager_Factory(rideInProgressManagerMembersInjector, mapControllerProvider, mapDataProvider, mapPreferencesProvider);
  }
}
