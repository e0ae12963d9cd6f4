/*
 * Supplies the PlanRideMVP.Model by calling AppModule's providePlanRideModel with a Context and a
 * Gson instance. Both dependencies come from providers resolved on each get(), Context first and
 * Gson second, so every request reaches the module again.
 */
package com.garvatro.citibike.dagger;

import android.content.Context;

import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePlanRideModelFactory
    implements Factory<PlanRideMVP.Model> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvidePlanRideModelFactory(
      AppModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * A null model from the module is turned into a NullPointerException carrying the message below.
   */
  @Override
  public PlanRideMVP.Model get() {
    return Preconditions.checkNotNull(
        module.providePlanRideModel(contextProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlanRideMVP.Model> create(
      AppModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new AppModule_ProvidePlanRideModelFactory(module, contextProvider, gsonProvider);
  }
}
