/*
 * Builds a DetailManager from ten Providers, one per constructor argument. Each get() asks every
 * Provider once, in argument order, and passes the results straight to the constructor. The
 * factory keeps no DetailManager, so every get() returns a new one. Whether the dependencies
 * themselves are shared between calls depends on the Providers given to create() or the
 * constructor.
 */
package com.garvatro.citibike.ui.map;

import com.garvatro.citibike.SmartBikeController;
import com.garvatro.citibike.data.FavoritesDataProvider;
import com.garvatro.citibike.data.MapDataProvider;
import com.garvatro.citibike.data.providers.member.MemberData;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.helpers.RideCodesHelper;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.groupride.GroupRideMVP;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailManager_Factory implements Factory<DetailManager> {
  private final Provider<RideCodesHelper> rideCodesHelperProvider;

  private final Provider<MemberData> memberDataProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * mapDataProvider and favoritesDataProvider drop the Provider suffix used elsewhere but are
   * Providers like the rest; resProvider holds a Provider of ResProvider.
   */
  private final Provider<MapDataProvider> mapDataProvider;

  private final Provider<FavoritesDataProvider> favoritesDataProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ResProvider> resProvider;

  private final Provider<SmartBikeController> smartBikeControllerProvider;

  private final Provider<GroupRideMVP.GroupRideController> groupRideControllerProvider;

  /**
   * Only stores the Providers; none is called until get(), so building the factory builds no
   * dependency.
   */
  public DetailManager_Factory(
      Provider<RideCodesHelper> rideCodesHelperProvider,
      Provider<MemberData> memberDataProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MapDataProvider> mapDataProvider,
      Provider<FavoritesDataProvider> favoritesDataProvider,
      Provider<Gson> gsonProvider,
      Provider<ResProvider> resProvider,
      Provider<SmartBikeController> smartBikeControllerProvider,
      Provider<GroupRideMVP.GroupRideController> groupRideControllerProvider) {
    this.rideCodesHelperProvider = rideCodesHelperProvider;
    this.memberDataProvider = memberDataProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.mapDataProvider = mapDataProvider;
    this.favoritesDataProvider = favoritesDataProvider;
    this.gsonProvider = gsonProvider;
    this.resProvider = resProvider;
    this.smartBikeControllerProvider = smartBikeControllerProvider;
    this.groupRideControllerProvider = groupRideControllerProvider;
  }

  /**
   * Values reach the DetailManager constructor by position, so adding or moving a parameter means
   * changing this list, the fields, the constructor and create() together. A Provider that throws
   * aborts get() with no DetailManager built, after the Providers before it in the list have
   * already been called.
   */
  @Override
  public DetailManager get() {
    return new DetailManager(
        rideCodesHelperProvider.get(),
        memberDataProvider.get(),
        generalAnalyticsControllerProvider.get(),
        userPreferencesProvider.get(),
        mapDataProvider.get(),
        favoritesDataProvider.get(),
        gsonProvider.get(),
        resProvider.get(),
        smartBikeControllerProvider.get(),
        groupRideControllerProvider.get());
  }

  /**
   * Forwards to the constructor with the same ten Providers in the same order.
   */
  public static Factory<DetailManager> create(
      Provider<RideCodesHelper> rideCodesHelperProvider,
      Provider<MemberData> memberDataProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MapDataProvider> mapDataProvider,
      Provider<FavoritesDataProvider> favoritesDataProvider,
      Provider<Gson> gsonProvider,
      Provider<ResProvider> resProvider,
      Provider<SmartBikeController> smartBikeControllerProvider,
      Provider<GroupRideMVP.GroupRideController> groupRideControllerProvider) {
    return new DetailManager_Factory(
        rideCodesHelperProvider,
        memberDataProvider,
        generalAnalyticsControllerProvider,
        userPreferencesProvider,
        mapDataProvider,
        favoritesDataProvider,
        gsonProvider,
        resProvider,
        smartBikeControllerProvider,
        groupRideControllerProvider);
  }
}
