/*
 * Supplies the GroupRideMVP.GroupRideController binding by fetching a GroupRideMVP.Model from its
 * provider and handing it to the module's provideGroupRideController.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.ui.groupride.GroupRideMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideGroupRideControllerFactory implements Factory<GroupRideMVP.GroupRideController> {
  private final ControllerModule module;

  private final Provider<GroupRideMVP.Model> modelProvider;

  public ControllerModule_ProvideGroupRideControllerFactory(ControllerModule module, Provider<GroupRideMVP.Model> modelProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public GroupRideMVP.GroupRideController get() {  
    // Nothing is cached here, so on every call the model is obtained before the module runs. A
    // null controller fails fast with a NullPointerException instead of reaching the injection
    // site.
    return Preconditions.checkNotNull(
        module.provideGroupRideController(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupRideMVP.GroupRideController> create(ControllerModule module, Provider<GroupRideMVP.Model> modelProvider) {  
    return new ControllerModule_ProvideGroupRideControllerFactory(module, modelProvider);
  }
}
