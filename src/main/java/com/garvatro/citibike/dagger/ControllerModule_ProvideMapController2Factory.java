/*
 * Supplies a MapController through ControllerModule.provideMapController2, combining a
 * LocationController, a MapCameraController, a resource provider and a LocationHelper. Providers
 * are only stored at construction and are all resolved on each get(), so the controller and its
 * inputs are requested on every call, not once.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.helpers.LocationHelper;
import com.garvatro.citibike.ui.main.MapCameraController;
import com.garvatro.citibike.ui.main.MapController;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.map.ResProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideMapController2Factory implements Factory<MapController> {
  private final ControllerModule module;

  private final Provider<LocationController> locationControllerProvider;

  /**
   * Holds the MapCameraController supply, which is passed second, after the location controller.
   */
  private final Provider<MapCameraController> cameraControllerProvider;

  private final Provider<ResProvider> resProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  public ControllerModule_ProvideMapController2Factory(ControllerModule module,
      Provider<LocationController> locationControllerProvider,
      Provider<MapCameraController> cameraControllerProvider, Provider<ResProvider> resProvider,
      Provider<LocationHelper> locationHelperProvider) {
    this.module = module;
    this.locationControllerProvider = locationControllerProvider;
    this.cameraControllerProvider = cameraControllerProvider;
    this.resProvider = resProvider;
    this.locationHelperProvider = locationHelperProvider;
  }

  @Override
  public MapController get() {
    // Arguments resolve in the order location controller, camera controller, resources, location
    // helper. If the camera controller provider throws, only the location controller has been
    // obtained and the module method is skipped. A null MapController throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideMapController2(
            locationControllerProvider.get(), cameraControllerProvider.get(), resProvider.get(), locationHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapController> create(ControllerModule module,
      Provider<LocationController> locationControllerProvider,
      Provider<MapCameraController> cameraControllerProvider, Provider<ResProvider> resProvider,
      Provider<LocationHelper> locationHelperProvider) {
    return new ControllerModule_ProvideMapController2Factory(module, locationControllerProvider, cameraControllerProvider, resProvider, locationHelperProvider);
  }
}
