/*
 * Builds the ConfigDataProvider from a Context, TimeProvider, MotivateLayerInteractor and Gson
 * taken from four providers, passing them to AppModule's
 * provideConfigDataProvider$polaris_melbourneProdRelease. It takes the same four dependency types,
 * in the same order, as AppModule_ProvideBillingCountryDataFetcherFactory.
 */
package com.garvatro.citibike.dagger;

import android.content.Context;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.interfaces.TimeProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideConfigDataProvider$polaris_melbourneProdReleaseFactory implements Factory<ConfigDataProvider> {
  private final AppModule module;
  /**
   * Held as providers rather than values, so each dependency is resolved only when get() runs and
   * not when the factory is constructed.
   */
  private final Provider<Context> contextProvider;
  private final Provider<TimeProvider> timeProvider;
  private final Provider<MotivateLayerInteractor> interactorProvider;
  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideConfigDataProvider$polaris_melbourneProdReleaseFactory(AppModule module, Provider<Context> contextProvider, Provider<TimeProvider> timeProvider, Provider<MotivateLayerInteractor> interactorProvider, Provider<Gson> gsonProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.timeProvider = timeProvider;
    this.interactorProvider = interactorProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override 
  public ConfigDataProvider get() {
    // Each get() resolves all four providers and calls the module again; a null return fails at
    // once with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideConfigDataProvider$polaris_melbourneProdRelease(contextProvider.get(), timeProvider.get(), interactorProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigDataProvider> create(AppModule module, Provider<Context> contextProvider, Provider<TimeProvider> timeProvider, Provider<MotivateLayerInteractor> interactorProvider, Provider<Gson> gsonProvider) {  
    return new AppModule_ProvideConfigDataProvider$polaris_melbourneProdReleaseFactory(module, contextProvider, timeProvider, interactorProvider, gsonProvider);
  }
}
