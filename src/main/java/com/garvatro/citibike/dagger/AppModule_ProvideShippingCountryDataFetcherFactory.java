/*
 * Supplies a ShippingCountryDataFetcher to Dagger. It takes a Context, a TimeProvider, a
 * MotivateLayerInteractor and a Gson from their providers and hands them to
 * AppModule.provideShippingCountryDataFetcher. The factory keeps no instance of its own, so each
 * get() call runs the module method again with newly requested dependencies.
 */
package com.garvatro.citibike.dagger;

import android.content.Context;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.data.providers.ShippingCountryDataFetcher;
import com.garvatro.citibike.interfaces.TimeProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideShippingCountryDataFetcherFactory implements Factory<ShippingCountryDataFetcher> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<MotivateLayerInteractor> interactorProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideShippingCountryDataFetcherFactory(AppModule module, Provider<Context> contextProvider, Provider<TimeProvider> timeProvider, Provider<MotivateLayerInteractor> interactorProvider, Provider<Gson> gsonProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.timeProvider = timeProvider;
    this.interactorProvider = interactorProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ShippingCountryDataFetcher get() {  
    // Java evaluates the arguments left to right, so the context is fetched first and Gson last. A
    // null result from the module throws a NullPointerException with the message below instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.provideShippingCountryDataFetcher(contextProvider.get(), timeProvider.get(), interactorProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the factory typed as Factory, so callers depend only on the get() contract.
   */
  public static Factory<ShippingCountryDataFetcher> create(AppModule module, Provider<Context> contextProvider, Provider<TimeProvider> timeProvider, Provider<MotivateLayerInteractor> interactorProvider, Provider<Gson> gsonProvider) {  
    return new AppModule_ProvideShippingCountryDataFetcherFactory(module, contextProvider, timeProvider, interactorProvider, gsonProvider);
  }
}
