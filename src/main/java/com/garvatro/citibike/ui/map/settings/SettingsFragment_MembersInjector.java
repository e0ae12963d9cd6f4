/*
 * Holds six providers. injectMembers assigns one value from each to the matching SettingsFragment
 * field: map layer manager, analytics controller, user preferences, interactor, location helper
 * and logout controller. create and the constructor take the providers in the same order. Because
 * each provider has a distinct type, swapped arguments fail to compile. Fields are set one after
 * another with no rollback. If a provider throws, the fields before it stay set and the later ones
 * keep their previous values.
 */
package com.garvatro.citibike.ui.map.settings;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.helpers.LocationHelper;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.logout.LogoutController;
import com.garvatro.citibike.ui.map.MapLayerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<MapLayerManager> mapLayerManagerProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<MotivateLayerInteractor> interactorProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<LogoutController> logoutControllerProvider;

  /**
   * The providers are only stored here. Values are fetched when injectMembers runs.
   */
  public SettingsFragment_MembersInjector(Provider<MapLayerManager> mapLayerManagerProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MotivateLayerInteractor> interactorProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<LogoutController> logoutControllerProvider) {
    this.mapLayerManagerProvider = mapLayerManagerProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.interactorProvider = interactorProvider;
    this.locationHelperProvider = locationHelperProvider;
    this.logoutControllerProvider = logoutControllerProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<MapLayerManager> mapLayerManagerProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MotivateLayerInteractor> interactorProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<LogoutController> logoutControllerProvider) {
    return new SettingsFragment_MembersInjector(
        mapLayerManagerProvider,
        generalAnalyticsControllerProvider,
        userPreferencesProvider,
        interactorProvider,
        locationHelperProvider,
        logoutControllerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Rejecting null up front means no provider is asked for a value when there is nothing to
    // inject into.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call draws fresh values from every provider, so injecting the same fragment again
    // replaces all six fields.
    instance.mapLayerManager = mapLayerManagerProvider.get();
    instance.generalAnalyticsController = generalAnalyticsControllerProvider.get();
    instance.userPreferences = userPreferencesProvider.get();
    instance.interactor = interactorProvider.get();
    instance.locationHelper = locationHelperProvider.get();
    instance.logoutController = logoutControllerProvider.get();
  }
}
