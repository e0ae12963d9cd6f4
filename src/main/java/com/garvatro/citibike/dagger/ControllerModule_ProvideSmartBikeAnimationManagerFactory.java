/*
 * Supplies a SmartBikeAnimationManager on each get() by calling
 * ControllerModule.provideSmartBikeAnimationManager, which takes no dependencies.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.animations.SmartBikeAnimationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_ProvideSmartBikeAnimationManagerFactory
    implements Factory<SmartBikeAnimationManager> {
  private final ControllerModule module;

  public ControllerModule_ProvideSmartBikeAnimationManagerFactory(ControllerModule module) {
    this.module = module;
  }

  /**
   * Throws NullPointerException with the message below if the module method returns null. No
   * instance is cached, so every call reaches the module.
   */
  @Override
  public SmartBikeAnimationManager get() {
    return Preconditions.checkNotNull(
        module.provideSmartBikeAnimationManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SmartBikeAnimationManager> create(ControllerModule module) {
    return new ControllerModule_ProvideSmartBikeAnimationManagerFactory(module);
  }
}
