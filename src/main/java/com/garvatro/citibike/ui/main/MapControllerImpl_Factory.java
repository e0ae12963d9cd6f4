/*
 * Produces MapControllerImpl objects for dependency injection from four providers: the location
 * controller, the camera controller, the resource provider and the location helper. get asks each
 * provider once, in that order, and passes the values to the MapControllerImpl constructor, so
 * every call yields a new map controller.
 */
package com.garvatro.citibike.ui.main;

import com.garvatro.citibike.helpers.LocationHelper;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.map.ResProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapControllerImpl_Factory implements Factory<MapControllerImpl> {
  private final Provider<LocationController> locationControllerProvider;

  private final Provider<MapCameraController> cameraControllerProvider;

  /**
   * Named resProvider, but it is a Provider of ResProvider, so get returns the ResProvider itself.
   */
  private final Provider<ResProvider> resProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  public MapControllerImpl_Factory(
      Provider<LocationController> locationControllerProvider,
      Provider<MapCameraController> cameraControllerProvider,
      Provider<ResProvider> resProvider,
      Provider<LocationHelper> locationHelperProvider) {
    this.locationControllerProvider = locationControllerProvider;
    this.cameraControllerProvider = cameraControllerProvider;
    this.resProvider = resProvider;
    this.locationHelperProvider = locationHelperProvider;
  }

  @Override
  public MapControllerImpl get() {
    // Arguments are resolved left to right. An exception from any provider stops construction
    // before a MapControllerImpl exists.
    return new MapControllerImpl(locationControllerProvider.get(), cameraControllerProvider.get(), resProvider.get(), locationHelperProvider.get());
  }

  public static Factory<MapControllerImpl> create(
      Provider<LocationController> locationControllerProvider,
      Provider<MapCameraController> cameraControllerProvider,
      Provider<ResProvider> resProvider,
      Provider<LocationHelper> locationHelperProvider) {
    return new MapControllerImpl_Factory(locationControllerProvider, cameraControllerProvider, resProvider, locationHelperProvider);
  }
}
