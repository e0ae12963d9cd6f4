/*
 * Builds an MParticleControllerImpl from seven providers: user and map preferences, location help,
 * push, location tracking, the user controller and a resource provider. The constructor and
 * create() only store the providers. Nothing is resolved until get(), which asks each provider
 * once in declared order and passes the results by position to the controller's constructor.
 */
package com.garvatro.citibike.helpers;

import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.prefs.MapPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.map.ResProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MParticleControllerImpl_Factory implements Factory<MParticleControllerImpl> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<MapPreferences> mapPreferencesProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<PushManager> pushManagerProvider;

  private final Provider<LocationController> locationControllerProvider;

  private final Provider<UserController> userControllerProvider;

  /**
   * The field is named resProvider rather than resProviderProvider, but it is still a Provider of
   * ResProvider and is read only in get().
   */
  private final Provider<ResProvider> resProvider;

  public MParticleControllerImpl_Factory(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MapPreferences> mapPreferencesProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<UserController> userControllerProvider,
      Provider<ResProvider> resProvider) {
    // These are assignments only, so constructing the factory triggers no work in any dependency.
    this.userPreferencesProvider = userPreferencesProvider;
    this.mapPreferencesProvider = mapPreferencesProvider;
    this.locationHelperProvider = locationHelperProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.locationControllerProvider = locationControllerProvider;
    this.userControllerProvider = userControllerProvider;
    this.resProvider = resProvider;
  }

  @Override
  public MParticleControllerImpl get() {
    // The argument order must match the MParticleControllerImpl constructor. Adding or removing a
    // dependency means changing the fields, the constructor, create() and this call together. A
    // new controller is returned on each call.
    return new MParticleControllerImpl(
        userPreferencesProvider.get(),
        mapPreferencesProvider.get(),
        locationHelperProvider.get(),
        pushManagerProvider.get(),
        locationControllerProvider.get(),
        userControllerProvider.get(),
        resProvider.get());
  }

  /**
   * This is the static entry for wiring code. It forwards the same seven providers unchanged to
   * the constructor.
   */
  public static Factory<MParticleControllerImpl> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MapPreferences> mapPreferencesProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<UserController> userControllerProvider,
      Provider<ResProvider> resProvider) {
    return new MParticleControllerImpl_Factory(
        userPreferencesProvider,
        mapPreferencesProvider,
        locationHelperProvider,
        pushManagerProvider,
        locationControllerProvider,
        userControllerProvider,
        resProvider);
  }
}
