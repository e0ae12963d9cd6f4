/*
 * Builds a FavoriteIdsDataFetcher by passing five provider-supplied dependencies to its
 * constructor, then runs a members injector on the new object for any field injection. The
 * providers are only stored at construction time, and get fetches from each one on every call.
 * Whether instances are shared therefore depends on the providers, not on this factory.
 */
package com.garvatro.citibike.ui.favorites;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.interfaces.TimeProvider;
import com.garvatro.citibike.prefs.DataUpdatesPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FavoriteIdsDataFetcher_Factory implements Factory<FavoriteIdsDataFetcher> {
  /**
   * Applied after construction, so injected fields are set only once the constructor has already
   * run with the five arguments.
   */
  private final MembersInjector<FavoriteIdsDataFetcher> favoriteIdsDataFetcherMembersInjector;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<MotivateLayerInteractor> interactorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<DataUpdatesPreferences> dataUpdatesPreferencesProvider;

  public FavoriteIdsDataFetcher_Factory(
      MembersInjector<FavoriteIdsDataFetcher> favoriteIdsDataFetcherMembersInjector, Provider<TimeProvider> timeProvider, Provider<MotivateLayerInteractor> interactorProvider, Provider<Gson> gsonProvider, Provider<UserPreferences> userPreferencesProvider, Provider<DataUpdatesPreferences> dataUpdatesPreferencesProvider) {  
    this.favoriteIdsDataFetcherMembersInjector = favoriteIdsDataFetcherMembersInjector;
    this.timeProvider = timeProvider;
    this.interactorProvider = interactorProvider;
    this.gsonProvider = gsonProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.dataUpdatesPreferencesProvider = dataUpdatesPreferencesProvider;
  }

  @Override
  public FavoriteIdsDataFetcher get() {
    // Argument order must match the FavoriteIdsDataFetcher constructor: time, interactor, Gson,
    // user preferences, then data-update preferences. MembersInjectors.injectMembers runs the
    // injector on the new instance and returns that same instance.
    return MembersInjectors.injectMembers(favoriteIdsDataFetcherMembersInjector, new FavoriteIdsDataFetcher(timeProvider.get(), interactorProvider.get(), gsonProvider.get(), userPreferencesProvider.get(), dataUpdatesPreferencesProvider.get()));
  }

  /**
   * Static counterpart to the constructor; it adds no checks and just wraps the same six
   * arguments.
   */
  public static Factory<FavoriteIdsDataFetcher> create(
      MembersInjector<FavoriteIdsDataFetcher> favoriteIdsDataFetcherMembersInjector, Provider<TimeProvider> timeProvider, Provider<MotivateLayerInteractor> interactorProvider, Provider<Gson> gsonProvider, Provider<UserPreferences> userPreferencesProvider, Provider<DataUpdatesPreferences> dataUpdatesPreferencesProvider) {  
    return new FavoriteIdsDataFetcher_Factory(favoriteIdsDataFetcherMembersInjector, timeProvider, interactorProvider, gsonProvider, userPreferencesProvider, dataUpdatesPreferencesProvider);
  }
}
