/*
 * Supplies a SearchController by calling SearchModule.provideSearchController with one value from
 * each of four providers on every get. The constructor and create only store the module and
 * providers. No dependency is touched until a SearchController is requested, so a failing provider
 * surfaces only at that point.
 */
package com.garvatro.citibike.ui.unifiedsearch.dagger;

import com.garvatro.citibike.data.MapDataProvider;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.map.ResProvider;
import com.garvatro.citibike.ui.unifiedsearch.search.SearchController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideSearchControllerFactory
    implements Factory<SearchController> {
  private final SearchModule module;

  private final Provider<MapDataProvider> mapDataProvider;

  private final Provider<ResProvider> resProvider;

  private final Provider<LocationController> locationControllerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public SearchModule_ProvideSearchControllerFactory(
      SearchModule module,
      Provider<MapDataProvider> mapDataProvider,
      Provider<ResProvider> resProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.mapDataProvider = mapDataProvider;
    this.resProvider = resProvider;
    this.locationControllerProvider = locationControllerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public SearchController get() {
    // The four values are fetched in argument order, map data first, on each call. A null from
    // provideSearchController becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideSearchController(
            mapDataProvider.get(),
            resProvider.get(),
            locationControllerProvider.get(),
            userPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same arguments as the constructor and performs no checks. A null module or provider
   * shows up only when get dereferences it.
   */
  public static Factory<SearchController> create(
      SearchModule module,
      Provider<MapDataProvider> mapDataProvider,
      Provider<ResProvider> resProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new SearchModule_ProvideSearchControllerFactory(
        module,
        mapDataProvider,
        resProvider,
        locationControllerProvider,
        userPreferencesProvider);
  }
}
