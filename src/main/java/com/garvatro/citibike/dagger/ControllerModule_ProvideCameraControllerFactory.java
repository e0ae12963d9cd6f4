/*
 * Supplies the MapCameraController returned by the module's provideCameraController. That method
 * takes no dependencies, so the module is the factory's only state.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.ui.main.MapCameraController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_ProvideCameraControllerFactory implements Factory<MapCameraController> {
  private final ControllerModule module;

  public ControllerModule_ProvideCameraControllerFactory(ControllerModule module) {  
    this.module = module;
  }

  @Override
  public MapCameraController get() {  
    // Runs once per get(), and a null return throws with the message below instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideCameraController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapCameraController> create(ControllerModule module) {  
    return new ControllerModule_ProvideCameraControllerFactory(module);
  }
}
