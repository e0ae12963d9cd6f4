/*
 * Fills the three injectable fields of a RideTrackingService after the service has been
 * constructed, pulling one value from each stored Provider. The constructor and create only keep
 * the providers, and nothing is fetched until injectMembers runs. Whether each call gets fresh or
 * shared values is decided by the providers, not here.
 */
package com.garvatro.citibike.services;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.prefs.RideTrackingPreferences;
import com.garvatro.citibike.ui.main.RideDataProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideTrackingService_MembersInjector implements MembersInjector<RideTrackingService> {
  private final Provider<RideTrackingPreferences> rideTrackingPreferencesProvider;

  private final Provider<MotivateLayerInteractor> interactorProvider;

  private final Provider<RideDataProvider> rideDataProvider;

  public RideTrackingService_MembersInjector(
      Provider<RideTrackingPreferences> rideTrackingPreferencesProvider, Provider<MotivateLayerInteractor> interactorProvider, Provider<RideDataProvider> rideDataProvider) {  
    this.rideTrackingPreferencesProvider = rideTrackingPreferencesProvider;
    this.interactorProvider = interactorProvider;
    this.rideDataProvider = rideDataProvider;
  }

  public static MembersInjector<RideTrackingService> create(
      Provider<RideTrackingPreferences> rideTrackingPreferencesProvider, Provider<MotivateLayerInteractor> interactorProvider, Provider<RideDataProvider> rideDataProvider) {  
    return new RideTrackingService_MembersInjector(rideTrackingPreferencesProvider, interactorProvider, rideDataProvider);
  }

  @Override
  public void injectMembers(RideTrackingService instance) {
    // A null target is rejected at once with an explicit message, rather than failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment means these fields must be at least package-visible in
    // RideTrackingService, which shares this package.
    instance.rideTrackingPreferences = rideTrackingPreferencesProvider.get();
    instance.interactor = interactorProvider.get();
    instance.rideDataProvider = rideDataProvider.get();
  }
}
