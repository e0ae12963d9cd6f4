/*
 * Supplies DirectionsResultsPresenter instances to Dagger by combining six providers with a
 * members injector. get() resolves the six dependencies in constructor order, builds the
 * presenter, and then hands it to the injector, which fills any injected members and returns the
 * same object. The static create method only stores its inputs, so no provider is touched until
 * get() runs.
 */
package com.garvatro.citibike.ui.planride.mvp;

import com.garvatro.citibike.data.FavoritesDataProvider;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.unifiedsearch.mvp.SearchMVP;
import com.garvatro.citibike.ui.unifiedsearch.search.SearchController;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DirectionsResultsPresenter_Factory
    implements Factory<DirectionsResultsPresenter> {
  /**
   * Runs second in get(), after the constructor, so injected members are set on a fully
   * constructed presenter.
   */
  private final MembersInjector<DirectionsResultsPresenter> directionsResultsPresenterMembersInjector;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<FavoritesDataProvider> favoritesDataProvider;

  private final Provider<SearchController> searchControllerProvider;

  /**
   * Typed as the search screen's model interface rather than a concrete class, so the presenter
   * receives whatever the graph binds to SearchMVP.Model.
   */
  private final Provider<SearchMVP.Model> searchModelProvider;

  private final Provider<LocationController> locationControllerProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public DirectionsResultsPresenter_Factory(
      MembersInjector<DirectionsResultsPresenter> directionsResultsPresenterMembersInjector,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FavoritesDataProvider> favoritesDataProvider,
      Provider<SearchController> searchControllerProvider,
      Provider<SearchMVP.Model> searchModelProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.directionsResultsPresenterMembersInjector = directionsResultsPresenterMembersInjector;
    this.userPreferencesProvider = userPreferencesProvider;
    this.favoritesDataProvider = favoritesDataProvider;
    this.searchControllerProvider = searchControllerProvider;
    this.searchModelProvider = searchModelProvider;
    this.locationControllerProvider = locationControllerProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  @Override
  public DirectionsResultsPresenter get() {
    // The argument order must match the presenter constructor's parameter order. Providers are
    // evaluated left to right, so if one throws, the later ones are never asked and no presenter
    // is created.
    return MembersInjectors.injectMembers(
        directionsResultsPresenterMembersInjector,
        new DirectionsResultsPresenter(
            userPreferencesProvider.get(),
            favoritesDataProvider.get(),
            searchControllerProvider.get(),
            searchModelProvider.get(),
            locationControllerProvider.get(),
            generalAnalyticsControllerProvider.get()));
  }

  /**
   * Returns the factory as its interface type, so callers depend only on Factory.
   */
  public static Factory<DirectionsResultsPresenter> create(
      MembersInjector<DirectionsResultsPresenter> directionsResultsPresenterMembersInjector,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FavoritesDataProvider> favoritesDataProvider,
      Provider<SearchController> searchControllerProvider,
      Provider<SearchMVP.Model> searchModelProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new DirectionsResultsPresenter_Factory(
        directionsResultsPresenterMembersInjector,
        userPreferencesProvider,
        favoritesDataProvider,
        searchControllerProvider,
        searchModelProvider,
        locationControllerProvider,
        generalAnalyticsControllerProvider);
  }
}
