/*
 * Builds MainPresenter objects for dependency injection from twenty providers, one per constructor
 * argument. The providers are stored at construction and are queried only inside get. get asks
 * each provider for a value in turn and passes the results by position to the MainPresenter
 * constructor. Nothing is cached, so each get call produces a new MainPresenter. Whether its
 * collaborators are shared depends on how each provider is bound.
 */
package com.garvatro.citibike.ui.main;

import com.garvatro.citibike.api.firebase.FirebaseInteractor;
import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.controllers.interstitial.InterstitialController;
import com.garvatro.citibike.controllers.quickrenew.QuickRenewController;
import com.garvatro.citibike.controllers.unlock.UnlockController;
import com.garvatro.citibike.data.DataManager;
import com.garvatro.citibike.data.MapDataProvider;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.helpers.GoogleFitController;
import com.garvatro.citibike.helpers.RideCodesHelper;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.push.PushManager;
import com.garvatro.citibike.ui.groupride.GroupRideMVP;
import com.garvatro.citibike.ui.logout.LogoutController;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.map.MapLayerManager;
import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  /**
   * Twenty providers held for the life of the factory. get passes their values to the
   * MainPresenter constructor in this same declaration order.
   */
  private final Provider<MainMVP.MainModel> mainModelProvider;

  private final Provider<MapController> mapControllerProvider;

  private final Provider<UserController> userControllerProvider;

  private final Provider<LogoutController> logoutControllerProvider;

  /**
   * Named mapDataProvider, but it is a Provider of MapDataProvider, so calling get returns the
   * MapDataProvider itself. The same holds for rideDataProvider and configDataProvider below.
   */
  private final Provider<MapDataProvider> mapDataProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<MapLayerManager> mapLayerManagerProvider;

  private final Provider<RideCodesHelper> rideCodeHelperProvider;

  private final Provider<LocationController> locationControllerProvider;

  private final Provider<UnlockController> unlockControllerProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  private final Provider<QuickRenewController> quickRenewControllerProvider;

  private final Provider<RideDataProvider> rideDataProvider;

  private final Provider<PlanRideMVP.Model> planRideModelProvider;

  private final Provider<GoogleFitController> googleFitControllerProvider;

  private final Provider<InterstitialController> interstitialControllerProvider;

  private final Provider<FirebaseInteractor> firebaseInteractorProvider;

  private final Provider<PushManager> pushManagerProvider;

  private final Provider<GroupRideMVP.GroupRideController> groupRideControllerProvider;

  /**
   * Last dependency. Adding a MainPresenter dependency means adding a field here, plus matching
   * parameters in the constructor and in create, plus an argument in the get call.
   */
  private final Provider<ConfigDataProvider> configDataProvider;

  /**
   * Only stores references. No provider is called here, so building the factory builds no
   * dependency.
   */
  public MainPresenter_Factory(
      Provider<MainMVP.MainModel> mainModelProvider,
      Provider<MapController> mapControllerProvider,
      Provider<UserController> userControllerProvider,
      Provider<LogoutController> logoutControllerProvider,
      Provider<MapDataProvider> mapDataProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<MapLayerManager> mapLayerManagerProvider,
      Provider<RideCodesHelper> rideCodeHelperProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<UnlockController> unlockControllerProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider,
      Provider<QuickRenewController> quickRenewControllerProvider,
      Provider<RideDataProvider> rideDataProvider,
      Provider<PlanRideMVP.Model> planRideModelProvider,
      Provider<GoogleFitController> googleFitControllerProvider,
      Provider<InterstitialController> interstitialControllerProvider,
      Provider<FirebaseInteractor> firebaseInteractorProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<GroupRideMVP.GroupRideController> groupRideControllerProvider,
      Provider<ConfigDataProvider> configDataProvider) {
    this.mainModelProvider = mainModelProvider;
    this.mapControllerProvider = mapControllerProvider;
    this.userControllerProvider = userControllerProvider;
    this.logoutControllerProvider = logoutControllerProvider;
    this.mapDataProvider = mapDataProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.mapLayerManagerProvider = mapLayerManagerProvider;
    this.rideCodeHelperProvider = rideCodeHelperProvider;
    this.locationControllerProvider = locationControllerProvider;
    this.unlockControllerProvider = unlockControllerProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
    this.quickRenewControllerProvider = quickRenewControllerProvider;
    this.rideDataProvider = rideDataProvider;
    this.planRideModelProvider = planRideModelProvider;
    this.googleFitControllerProvider = googleFitControllerProvider;
    this.interstitialControllerProvider = interstitialControllerProvider;
    this.firebaseInteractorProvider = firebaseInteractorProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.groupRideControllerProvider = groupRideControllerProvider;
    this.configDataProvider = configDataProvider;
  }

  /**
   * Java evaluates the twenty get calls left to right, so earlier providers are resolved first. If
   * one throws, no presenter is built and the values already obtained are dropped.
   */
  @Override
  public MainPresenter get() {
    // For example, the new presenter receives mainModelProvider's value as its first argument and
    // configDataProvider's value as its twentieth.
    return new MainPresenter(mainModelProvider.get(), mapControllerProvider.get(), userControllerProvider.get(), logoutControllerProvider.get(), mapDataProvider.get(), dataManagerProvider.get(), mapLayerManagerProvider.get(), rideCodeHelperProvider.get(), locationControllerProvider.get(), unlockControllerProvider.get(), generalAnalyticsControllerProvider.get(), quickRenewControllerProvider.get(), rideDataProvider.get(), planRideModelProvider.get(), googleFitControllerProvider.get(), interstitialControllerProvider.get(), firebaseInteractorProvider.get(), pushManagerProvider.get(), groupRideControllerProvider.get(), configDataProvider.get());
  }

  /**
   * Unlike the GroupRideView factory, which hands out one shared instance, this returns a new
   * factory on every call. Each provider type is distinct, so passing two providers in the wrong
   * order fails to compile rather than silently swapping dependencies.
   */
  public static Factory<MainPresenter> create(
      Provider<MainMVP.MainModel> mainModelProvider,
      Provider<MapController> mapControllerProvider,
      Provider<UserController> userControllerProvider,
      Provider<LogoutController> logoutControllerProvider,
      Provider<MapDataProvider> mapDataProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<MapLayerManager> mapLayerManagerProvider,
      Provider<RideCodesHelper> rideCodeHelperProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<UnlockController> unlockControllerProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider,
      Provider<QuickRenewController> quickRenewControllerProvider,
      Provider<RideDataProvider> rideDataProvider,
      Provider<PlanRideMVP.Model> planRideModelProvider,
      Provider<GoogleFitController> googleFitControllerProvider,
      Provider<InterstitialController> interstitialControllerProvider,
      Provider<FirebaseInteractor> firebaseInteractorProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<GroupRideMVP.GroupRideController> groupRideControllerProvider,
      Provider<ConfigDataProvider> configDataProvider) {
    return new MainPresenter_Factory(mainModelProvider, mapControllerProvider, userControllerProvider, logoutControllerProvider, mapDataProvider, dataManagerProvider, mapLayerManagerProvider, rideCodeHelperProvider, locationControllerProvider, unlockControllerProvider, generalAnalyticsControllerProvider, quickRenewControllerProvider, rideDataProvider, planRideModelProvider, googleFitControllerProvider, interstitialControllerProvider, firebaseInteractorProvider, pushManagerProvider, groupRideControllerProvider, configDataProvider);
  }
}
