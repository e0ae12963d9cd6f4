/*
 * Builds the SmartBike presenter on demand. Each get() calls get() once on each of the nine held
 * providers, in the order the module method's parameters expect. It passes those values to
 * provideSmartBikePresenter and refuses a null result. The providers are fixed at construction and
 * the factory keeps no other state. Whether callers share one presenter or get a new one each time
 * depends only on the module method and the providers handed in.
 */
package com.garvatro.citibike.ui.smartbike;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.data.MapDataProvider;
import com.garvatro.citibike.helpers.LocationHelper;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.main.RideDataProvider;
import com.garvatro.citibike.ui.map.LocationController;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SmartBikeActivityModule_ProvideSmartBikePresenterFactory
    implements Factory<SmartBikeMVP.Presenter> {
  /**
   * The module whose provideSmartBikePresenter method builds the presenter; this factory only
   * gathers the arguments.
   */
  private final SmartBikeActivityModule module;
  private final Provider<SmartBikeMVP.Model> modelProvider;
  private final Provider<MotivateLayerInteractor> motivateLayerInteractorProvider;
  private final Provider<RideDataProvider> rideDataProvider;
  private final Provider<LocationController> locationControllerProvider;
  private final Provider<LocationHelper> locationHelperProvider;
  private final Provider<MapDataProvider> mapDataProvider;
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;
  private final Provider<UserPreferences> userPreferencesProvider;
  private final Provider<ConfigDataProvider> configDataProvider;

  /**
   * Stores each provider without calling it, so no dependency is resolved until get() runs; a null
   * provider would only show up as an exception there.
   */
  public SmartBikeActivityModule_ProvideSmartBikePresenterFactory(
      SmartBikeActivityModule module,
      Provider<SmartBikeMVP.Model> modelProvider,
      Provider<MotivateLayerInteractor> motivateLayerInteractorProvider,
      Provider<RideDataProvider> rideDataProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<MapDataProvider> mapDataProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ConfigDataProvider> configDataProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.motivateLayerInteractorProvider = motivateLayerInteractorProvider;
    this.rideDataProvider = rideDataProvider;
    this.locationControllerProvider = locationControllerProvider;
    this.locationHelperProvider = locationHelperProvider;
    this.mapDataProvider = mapDataProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.configDataProvider = configDataProvider;
  }

  @Override
  public SmartBikeMVP.Presenter get() {
    // Arguments are resolved left to right, so an exception from an earlier provider stops the
    // later ones from being called; a null returned by the module raises a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSmartBikePresenter(
            modelProvider.get(),
            motivateLayerInteractorProvider.get(),
            rideDataProvider.get(),
            locationControllerProvider.get(),
            locationHelperProvider.get(),
            mapDataProvider.get(),
            firebaseRemoteConfigProvider.get(),
            userPreferencesProvider.get(),
            configDataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point the object graph uses instead of the constructor; the arguments pass
   * through unchanged and in the same order.
   */
  public static Factory<SmartBikeMVP.Presenter> create(
      SmartBikeActivityModule module,
      Provider<SmartBikeMVP.Model> modelProvider,
      Provider<MotivateLayerInteractor> motivateLayerInteractorProvider,
      Provider<RideDataProvider> rideDataProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<MapDataProvider> mapDataProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ConfigDataProvider> configDataProvider) {
    return new SmartBikeActivityModule_ProvideSmartBikePresenterFactory(
        module,
        modelProvider,
        motivateLayerInteractorProvider,
        rideDataProvider,
        locationControllerProvider,
        locationHelperProvider,
        mapDataProvider,
        firebaseRemoteConfigProvider,
        userPreferencesProvider,
        configDataProvider);
  }
}
