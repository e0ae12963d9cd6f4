/*
 * Creates an MParticleController from user and map preferences, a LocationHelper, a PushManager, a
 * LocationController, a UserController and a resource provider, delegating construction to
 * ControllerModule.provideMParticleController. Each get() resolves all seven providers afresh and
 * null-checks the module's result. The LocationController input has the same type the location
 * factory in this package supplies, so that factory can serve as this one's provider.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.helpers.LocationHelper;
import com.garvatro.citibike.helpers.MParticleController;
import com.garvatro.citibike.prefs.MapPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.map.ResProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideMParticleControllerFactory implements Factory<MParticleController> {
  private final ControllerModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<MapPreferences> mapPreferencesProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<PushManager> pushManagerProvider;

  /**
   * Only a Provider is held, so the LocationController is requested when get() runs, not when this
   * factory is built.
   */
  private final Provider<LocationController> locationControllerProvider;

  private final Provider<UserController> userControllerProvider;

  private final Provider<ResProvider> resProvider;

  public ControllerModule_ProvideMParticleControllerFactory(ControllerModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MapPreferences> mapPreferencesProvider,
      Provider<LocationHelper> locationHelperProvider, Provider<PushManager> pushManagerProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<UserController> userControllerProvider, Provider<ResProvider> resProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.mapPreferencesProvider = mapPreferencesProvider;
    this.locationHelperProvider = locationHelperProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.locationControllerProvider = locationControllerProvider;
    this.userControllerProvider = userControllerProvider;
    this.resProvider = resProvider;
  }

  @Override
  public MParticleController get() {
    // Provider calls run in parameter order, from userPreferencesProvider through resProvider. A
    // throw from pushManagerProvider, the fourth, leaves three objects created and skips the
    // remaining three and the module call. A null result throws NullPointerException with the
    // message given here instead of reaching callers.
    return Preconditions.checkNotNull(
        module.provideMParticleController(
            userPreferencesProvider.get(), mapPreferencesProvider.get(), locationHelperProvider.get(), pushManagerProvider.get(), locationControllerProvider.get(), userControllerProvider.get(), resProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor with the same argument order.
   */
  public static Factory<MParticleController> create(ControllerModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MapPreferences> mapPreferencesProvider,
      Provider<LocationHelper> locationHelperProvider, Provider<PushManager> pushManagerProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<UserController> userControllerProvider, Provider<ResProvider> resProvider) {
    return new ControllerModule_ProvideMParticleControllerFactory(module, userPreferencesProvider, mapPreferencesProvider, locationHelperProvider, pushManagerProvider, locationControllerProvider, userControllerProvider, resProvider);
  }
}
