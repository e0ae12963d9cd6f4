/*
 * Supplies a MapDataProvider by passing a MapDataFetcher from its provider to
 * DataModule.provideStationDataProvider on each get(). A null result from the module throws
 * NullPointerException rather than being returned.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.data.MapDataProvider;
import com.garvatro.citibike.ui.map.MapDataFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideStationDataProviderFactory implements Factory<MapDataProvider> {
  private final DataModule module;
  private final Provider<MapDataFetcher> mapDataFetcherProvider;

  public DataModule_ProvideStationDataProviderFactory(DataModule module, Provider<MapDataFetcher> mapDataFetcherProvider) {
    this.module = module;
    this.mapDataFetcherProvider = mapDataFetcherProvider;
  }

  /**
   * Nothing is cached: two get() calls mean two fetcher lookups and two module calls.
   */
  @Override public MapDataProvider get() {
    return Preconditions.checkNotNull(module.provideStationDataProvider(mapDataFetcherProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapDataProvider> create(DataModule module, Provider<MapDataFetcher> mapDataFetcherProvider) {
    return new DataModule_ProvideStationDataProviderFactory(module, mapDataFetcherProvider);
  }
}
