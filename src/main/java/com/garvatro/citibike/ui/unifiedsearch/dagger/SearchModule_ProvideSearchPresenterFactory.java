/*
 * Supplies a SearchMVP.Presenter by calling SearchModule.provideSearchPresenter with one value
 * from each of six providers, fetched anew on every get. The constructor and create only store the
 * module and providers, so no dependency is touched until a presenter is requested. The six inputs
 * have the same types, in the same order, as those DaggerSearchComponent passes to
 * BaseSearchPresenter_Factory: controller, model, location, favorites, user preferences and
 * analytics.
 */
package com.garvatro.citibike.ui.unifiedsearch.dagger;

import com.garvatro.citibike.data.FavoritesDataProvider;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.unifiedsearch.mvp.SearchMVP;
import com.garvatro.citibike.ui.unifiedsearch.search.SearchController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideSearchPresenterFactory
    implements Factory<SearchMVP.Presenter> {
  private final SearchModule module;

  private final Provider<SearchController> searchControllerProvider;

  private final Provider<SearchMVP.Model> searchModelProvider;

  private final Provider<LocationController> locationControllerProvider;

  private final Provider<FavoritesDataProvider> favoritesDataProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public SearchModule_ProvideSearchPresenterFactory(
      SearchModule module,
      Provider<SearchController> searchControllerProvider,
      Provider<SearchMVP.Model> searchModelProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<FavoritesDataProvider> favoritesDataProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.module = module;
    this.searchControllerProvider = searchControllerProvider;
    this.searchModelProvider = searchModelProvider;
    this.locationControllerProvider = locationControllerProvider;
    this.favoritesDataProvider = favoritesDataProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  @Override
  public SearchMVP.Presenter get() {
    // Each provider's get runs once per call, in argument order. If provideSearchPresenter returns
    // null, checkNotNull throws a NullPointerException with this message instead of handing null
    // to the caller.
    return Preconditions.checkNotNull(
        module.provideSearchPresenter(
            searchControllerProvider.get(),
            searchModelProvider.get(),
            locationControllerProvider.get(),
            favoritesDataProvider.get(),
            userPreferencesProvider.get(),
            generalAnalyticsControllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same arguments in the same order as the constructor and adds nothing. A null
   * provider is not rejected here and shows up only as a failure inside get.
   */
  public static Factory<SearchMVP.Presenter> create(
      SearchModule module,
      Provider<SearchController> searchControllerProvider,
      Provider<SearchMVP.Model> searchModelProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<FavoritesDataProvider> favoritesDataProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new SearchModule_ProvideSearchPresenterFactory(
        module,
        searchControllerProvider,
        searchModelProvider,
        locationControllerProvider,
        favoritesDataProvider,
        userPreferencesProvider,
        generalAnalyticsControllerProvider);
  }
}
