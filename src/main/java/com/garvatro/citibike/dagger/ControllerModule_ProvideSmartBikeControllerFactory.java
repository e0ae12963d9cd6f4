/*
 * Supplies a SmartBikeController from five providers: resources, location, user preferences,
 * analytics and the animation manager. Their values are passed to
 * ControllerModule.provideSmartBikeController. The providers are stored untouched at construction
 * and read only inside get(), so this factory can be wired before those dependencies are built.
 * Each get() resolves all five again and calls the module once more, and this class keeps no
 * instance.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.SmartBikeController;
import com.garvatro.citibike.animations.SmartBikeAnimationManager;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.map.ResProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideSmartBikeControllerFactory
    implements Factory<SmartBikeController> {
  private final ControllerModule module;

  /**
   * The field is named resProvider, but it is a Provider of ResProvider, and get() calls it to
   * obtain the ResProvider itself.
   */
  private final Provider<ResProvider> resProvider;

  private final Provider<LocationController> locationControllerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  private final Provider<SmartBikeAnimationManager> smartBikeAnimationManagerProvider;

  public ControllerModule_ProvideSmartBikeControllerFactory(
      ControllerModule module,
      Provider<ResProvider> resProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider,
      Provider<SmartBikeAnimationManager> smartBikeAnimationManagerProvider) {
    this.module = module;
    this.resProvider = resProvider;
    this.locationControllerProvider = locationControllerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
    this.smartBikeAnimationManagerProvider = smartBikeAnimationManagerProvider;
  }

  /**
   * Provider values are taken in the order written, which matches the module method's parameters.
   * A null from the module method is rejected with a NullPointerException that carries the message
   * below.
   */
  @Override
  public SmartBikeController get() {
    return Preconditions.checkNotNull(
        module.provideSmartBikeController(
            resProvider.get(),
            locationControllerProvider.get(),
            userPreferencesProvider.get(),
            generalAnalyticsControllerProvider.get(),
            smartBikeAnimationManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Works the same as calling the constructor, and each call builds a separate factory.
   */
  public static Factory<SmartBikeController> create(
      ControllerModule module,
      Provider<ResProvider> resProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider,
      Provider<SmartBikeAnimationManager> smartBikeAnimationManagerProvider) {
    return new ControllerModule_ProvideSmartBikeControllerFactory(
        module,
        resProvider,
        locationControllerProvider,
        userPreferencesProvider,
        generalAnalyticsControllerProvider,
        smartBikeAnimationManagerProvider);
  }
}
