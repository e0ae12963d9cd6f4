/*
 * Supplies the SmartBike model to Dagger's object graph by passing each get() call to the module's
 * provideSmartBikeModel method and rejecting a null result.
 */
package com.garvatro.citibike.ui.smartbike;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SmartBikeActivityModule_ProvideSmartBikeModelFactory
    implements Factory<SmartBikeMVP.Model> {
  private final SmartBikeActivityModule module;

  public SmartBikeActivityModule_ProvideSmartBikeModelFactory(SmartBikeActivityModule module) {
    this.module = module;
  }

  @Override
  public SmartBikeMVP.Model get() {
    // A null from the module throws a NullPointerException here, so it is never injected.
    return Preconditions.checkNotNull(
        module.provideSmartBikeModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SmartBikeMVP.Model> create(SmartBikeActivityModule module) {
    return new SmartBikeActivityModule_ProvideSmartBikeModelFactory(module);
  }
}
