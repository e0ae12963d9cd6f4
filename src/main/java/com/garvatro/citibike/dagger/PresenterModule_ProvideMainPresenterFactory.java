/*
 * Assembles the main-screen presenter from twenty dependencies, covering the main model, map,
 * location, ride, unlock, renewal, analytics, fitness, interstitial, Firebase, push, group-ride
 * and config collaborators. Each one is held as a Provider and fetched only when get runs. All
 * twenty are then passed by position to PresenterModule.provideMainPresenter. Fields, constructor
 * parameters, create parameters and get arguments all follow the same order, which the module
 * method's parameter list fixes. A null presenter from the module becomes a NullPointerException,
 * so injection never receives null.
 */
package com.garvatro.citibike.dagger;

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
import com.garvatro.citibike.ui.main.MainMVP;
import com.garvatro.citibike.ui.main.MapController;
import com.garvatro.citibike.ui.main.RideDataProvider;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.map.MapLayerManager;
import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideMainPresenterFactory implements Factory<MainMVP.Presenter> {
  /**
   * Module instance whose provideMainPresenter does the actual construction; this factory only
   * gathers its inputs.
   */
  private final PresenterModule module;
  private final Provider<MainMVP.MainModel> mainModelProvider;
  private final Provider<MapController> mapControllerProvider;
  private final Provider<UserController> userControllerProvider;
  private final Provider<LogoutController> logoutControllerProvider;
  /**
   * This field lacks the usual Provider suffix, but like its neighbours it holds a provider of
   * MapDataProvider, not a MapDataProvider itself.
   */
  private final Provider<MapDataProvider> mapDataProvider;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<MapLayerManager> mapLayerManagerProvider;
  private final Provider<RideCodesHelper> rideCodesHelperProvider;
  private final Provider<LocationController> locationControllerProvider;
  private final Provider<UnlockController> unlockControllerProvider;
  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;
  private final Provider<QuickRenewController> quickRenewControllerProvider;
  /**
   * This field also lacks the Provider suffix and holds a Provider of RideDataProvider.
   */
  private final Provider<RideDataProvider> rideDataProvider;
  /**
   * Supplies the plan-ride model, so the main presenter receives a PlanRideMVP.Model alongside its
   * own MainMVP.MainModel.
   */
  private final Provider<PlanRideMVP.Model> planRideModelProvider;
  private final Provider<GoogleFitController> googleFitControllerProvider;
  private final Provider<InterstitialController> interstitialControllerProvider;
  private final Provider<FirebaseInteractor> firebaseInteractorProvider;
  private final Provider<PushManager> pushManagerProvider;
  /**
   * Provides the group-ride controller nested in GroupRideMVP, the same contract whose Model the
   * ModelModule group-ride factory builds.
   */
  private final Provider<GroupRideMVP.GroupRideController> groupRideControllerProvider;
  /**
   * This field again omits the Provider suffix while holding a Provider of ConfigDataProvider.
   */
  private final Provider<ConfigDataProvider> configDataProvider;

  /**
   * The constructor only stores the twenty providers and makes no get call, so any cost of
   * building the dependencies is deferred until get is called.
   */
  public PresenterModule_ProvideMainPresenterFactory(PresenterModule module,
      Provider<MainMVP.MainModel> mainModelProvider,
      Provider<MapController> mapControllerProvider,
      Provider<UserController> userControllerProvider,
      Provider<LogoutController> logoutControllerProvider,
      Provider<MapDataProvider> mapDataProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<MapLayerManager> mapLayerManagerProvider,
      Provider<RideCodesHelper> rideCodesHelperProvider,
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
    this.module = module;
    // Every field is final and must be assigned exactly once here, so the compiler rejects a
    // constructor that forgets any of the twenty.
    this.mainModelProvider = mainModelProvider;
    this.mapControllerProvider = mapControllerProvider;
    this.userControllerProvider = userControllerProvider;
    this.logoutControllerProvider = logoutControllerProvider;
    this.mapDataProvider = mapDataProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.mapLayerManagerProvider = mapLayerManagerProvider;
    this.rideCodesHelperProvider = rideCodesHelperProvider;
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
   * The factory holds no cached instance, so every call reaches provideMainPresenter again. Any
   * sharing of the presenter has to come from outside this class.
   */
  @Override
  public MainMVP.Presenter get() {
    // The twenty provider calls run left to right before the module is invoked. If any provider
    // throws, the exception escapes get and provideMainPresenter is not called. Because all twenty
    // parameter types are distinct, an argument placed in the wrong position would not compile.
    return Preconditions.checkNotNull(
        module.provideMainPresenter(mainModelProvider.get(), mapControllerProvider.get(), userControllerProvider.get(), logoutControllerProvider.get(), mapDataProvider.get(), dataManagerProvider.get(), mapLayerManagerProvider.get(), rideCodesHelperProvider.get(), locationControllerProvider.get(), unlockControllerProvider.get(), generalAnalyticsControllerProvider.get(), quickRenewControllerProvider.get(), rideDataProvider.get(), planRideModelProvider.get(), googleFitControllerProvider.get(), interstitialControllerProvider.get(), firebaseInteractorProvider.get(), pushManagerProvider.get(), groupRideControllerProvider.get(), configDataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor that takes the same twenty providers in the same order
   * and returns the factory typed as Factory<MainMVP.Presenter>.
   */
  public static Factory<MainMVP.Presenter> create(PresenterModule module,
      Provider<MainMVP.MainModel> mainModelProvider,
      Provider<MapController> mapControllerProvider,
      Provider<UserController> userControllerProvider,
      Provider<LogoutController> logoutControllerProvider,
      Provider<MapDataProvider> mapDataProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<MapLayerManager> mapLayerManagerProvider,
      Provider<RideCodesHelper> rideCodesHelperProvider,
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
    return new PresenterModule_ProvideMainPresenterFactory(module, mainModelProvider, mapControllerProvider, userControllerProvider, logoutControllerProvider, mapDataProvider, dataManagerProvider, mapLayerManagerProvider, rideCodesHelperProvider, locationControllerProvider, unlockControllerProvider, generalAnalyticsControllerProvider, quickRenewControllerProvider, rideDataProvider, planRideModelProvider, googleFitControllerProvider, interstitialControllerProvider, firebaseInteractorProvider, pushManagerProvider, groupRideControllerProvider, configDataProvider);
  }
}
