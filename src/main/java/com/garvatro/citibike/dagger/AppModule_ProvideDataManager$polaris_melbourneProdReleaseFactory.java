/*
 * Assembles the DataManager from a MapDataFetcher and a FavoriteIdsDataFetcher, taken from two
 * providers and handed to AppModule's provideDataManager$polaris_melbourneProdRelease. The factory
 * stores only the module and the two providers, so whether the DataManager and its fetchers are
 * shared depends on scoping applied outside this class.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.data.DataManager;
import com.garvatro.citibike.ui.favorites.FavoriteIdsDataFetcher;
import com.garvatro.citibike.ui.map.MapDataFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataManager$polaris_melbourneProdReleaseFactory implements Factory<DataManager> {
  private final AppModule module;
  private final Provider<MapDataFetcher> mapDataFetcherProvider;
  private final Provider<FavoriteIdsDataFetcher> favoriteIdsDataFetcherProvider;

  public AppModule_ProvideDataManager$polaris_melbourneProdReleaseFactory(AppModule module, Provider<MapDataFetcher> mapDataFetcherProvider, Provider<FavoriteIdsDataFetcher> favoriteIdsDataFetcherProvider) {  
    this.module = module;
    this.mapDataFetcherProvider = mapDataFetcherProvider;
    this.favoriteIdsDataFetcherProvider = favoriteIdsDataFetcherProvider;
  }

  @Override 
  public DataManager get() {
    // The map fetcher is requested before the favorites fetcher, matching the module method's
    // parameter order; a null DataManager throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDataManager$polaris_melbourneProdRelease(mapDataFetcherProvider.get(), favoriteIdsDataFetcherProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataManager> create(AppModule module, Provider<MapDataFetcher> mapDataFetcherProvider, Provider<FavoriteIdsDataFetcher> favoriteIdsDataFetcherProvider) {  
    return new AppModule_ProvideDataManager$polaris_melbourneProdReleaseFactory(module, mapDataFetcherProvider, favoriteIdsDataFetcherProvider);
  }
}
