/*
 * Supplies a FavoritesDataProvider by handing five dependencies to
 * DataModule.provideFavoritesDataProvider. The module and the five providers are fixed at
 * construction. Each get() pulls one value from every provider, in argument order, calls the
 * module with them and rejects a null result. Nothing is cached, so every get() repeats the module
 * call and all five provider lookups.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.data.FavoritesDataProvider;
import com.garvatro.citibike.data.MapDataProvider;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.ui.favorites.FavoriteIdsDataFetcher;
import com.garvatro.citibike.ui.map.ResProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideFavoritesDataProviderFactory implements Factory<FavoritesDataProvider> {
  private final DataModule module;
  private final Provider<FavoriteIdsDataFetcher> favoriteIdsDataFetcherProvider;
  private final Provider<MapDataProvider> mapDataProvider;
  private final Provider<MotivateLayerInteractor> interactorProvider;
  private final Provider<ResProvider> resProvider;
  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  /**
   * No argument is checked for null here; a null module or provider shows up only as a
   * NullPointerException on the first get().
   */
  public DataModule_ProvideFavoritesDataProviderFactory(DataModule module, Provider<FavoriteIdsDataFetcher> favoriteIdsDataFetcherProvider, Provider<MapDataProvider> mapDataProvider, Provider<MotivateLayerInteractor> interactorProvider, Provider<ResProvider> resProvider, Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.module = module;
    this.favoriteIdsDataFetcherProvider = favoriteIdsDataFetcherProvider;
    this.mapDataProvider = mapDataProvider;
    this.interactorProvider = interactorProvider;
    this.resProvider = resProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  @Override public FavoritesDataProvider get() {
    // Arguments are evaluated left to right: the id fetcher first, then map data, interactor,
    // resources and analytics. If one provider throws, the later ones are not asked. A null result
    // from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideFavoritesDataProvider(favoriteIdsDataFetcherProvider.get(), mapDataProvider.get(), interactorProvider.get(), resProvider.get(), generalAnalyticsControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point with the same argument order as the constructor. It takes providers rather
   * than values, so nothing is resolved until get().
   */
  public static Factory<FavoritesDataProvider> create(DataModule module, Provider<FavoriteIdsDataFetcher> favoriteIdsDataFetcherProvider, Provider<MapDataProvider> mapDataProvider, Provider<MotivateLayerInteractor> interactorProvider, Provider<ResProvider> resProvider, Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new DataModule_ProvideFavoritesDataProviderFactory(module, favoriteIdsDataFetcherProvider, mapDataProvider, interactorProvider, resProvider, generalAnalyticsControllerProvider);
  }
}
