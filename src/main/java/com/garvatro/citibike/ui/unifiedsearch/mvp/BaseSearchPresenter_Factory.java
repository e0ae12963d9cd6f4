/*
 * Creates a BaseSearchPresenter from six providers. create and the constructor only store the
 * providers. get asks each provider for a value at call time and passes the six values to the
 * presenter's constructor in a fixed order. Nothing is cached, so each get builds a new presenter.
 */
package com.garvatro.citibike.ui.unifiedsearch.mvp;

import com.garvatro.citibike.data.FavoritesDataProvider;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.unifiedsearch.search.SearchController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseSearchPresenter_Factory implements Factory<BaseSearchPresenter> {
  /**
   * Providers are held rather than resolved here, so values are fetched only when get runs.
   */
  private final Provider<SearchController> searchControllerProvider;

  private final Provider<SearchMVP.Model> searchModelProvider;

  private final Provider<LocationController> locationControllerProvider;

  private final Provider<FavoritesDataProvider> favoritesDataProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public BaseSearchPresenter_Factory(
      Provider<SearchController> searchControllerProvider,
      Provider<SearchMVP.Model> searchModelProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<FavoritesDataProvider> favoritesDataProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.searchControllerProvider = searchControllerProvider;
    this.searchModelProvider = searchModelProvider;
    this.locationControllerProvider = locationControllerProvider;
    this.favoritesDataProvider = favoritesDataProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  @Override
  public BaseSearchPresenter get() {
    // The arguments must follow BaseSearchPresenter's constructor order. Providers are called in
    // this order, so if one throws, the ones after it are never asked.
    return new BaseSearchPresenter(
        searchControllerProvider.get(),
        searchModelProvider.get(),
        locationControllerProvider.get(),
        favoritesDataProvider.get(),
        userPreferencesProvider.get(),
        generalAnalyticsControllerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor. It does not check the providers for
   * null, so a null provider fails only when get calls it.
   */
  public static Factory<BaseSearchPresenter> create(
      Provider<SearchController> searchControllerProvider,
      Provider<SearchMVP.Model> searchModelProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<FavoritesDataProvider> favoritesDataProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new BaseSearchPresenter_Factory(
        searchControllerProvider,
        searchModelProvider,
        locationControllerProvider,
        favoritesDataProvider,
        userPreferencesProvider,
        generalAnalyticsControllerProvider);
  }
}
