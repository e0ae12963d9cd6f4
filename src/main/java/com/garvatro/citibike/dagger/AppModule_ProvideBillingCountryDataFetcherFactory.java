/*
 * Builds a BillingCountryDataFetcher for the injection graph by taking a Context, TimeProvider,
 * MotivateLayerInteractor and Gson from four providers and passing them to
 * AppModule.provideBillingCountryDataFetcher. Nothing is cached here: every get() resolves each
 * dependency again and calls the module method again, so whether an instance is shared depends on
 * how the providers and this factory are wrapped.
 */
package com.garvatro.citibike.dagger;

import android.content.Context;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.data.providers.BillingCountryDataFetcher;
import com.garvatro.citibike.interfaces.TimeProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBillingCountryDataFetcherFactory implements Factory<BillingCountryDataFetcher> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<TimeProvider> timeProvider;
  private final Provider<MotivateLayerInteractor> interactorProvider;
  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideBillingCountryDataFetcherFactory(AppModule module, Provider<Context> contextProvider, Provider<TimeProvider> timeProvider, Provider<MotivateLayerInteractor> interactorProvider, Provider<Gson> gsonProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.timeProvider = timeProvider;
    this.interactorProvider = interactorProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override 
  public BillingCountryDataFetcher get() {
    // Java evaluates the arguments left to right, so a failure building the Context surfaces
    // before the other three are requested; a null result raises NullPointerException with the
    // given message.
    return Preconditions.checkNotNull(
        module.provideBillingCountryDataFetcher(contextProvider.get(), timeProvider.get(), interactorProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillingCountryDataFetcher> create(AppModule module, Provider<Context> contextProvider, Provider<TimeProvider> timeProvider, Provider<MotivateLayerInteractor> interactorProvider, Provider<Gson> gsonProvider) {  
    return new AppModule_ProvideBillingCountryDataFetcherFactory(module, contextProvider, timeProvider, interactorProvider, gsonProvider);
  }
}
