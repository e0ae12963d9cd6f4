/*
 * Supplies a TakeOverController by reading user preferences, a location controller, remote config
 * and a Firebase interactor from their providers. It hands them to
 * ControllerModule.provideTakeOverController. Providers are stored at construction and read only
 * in get(), so each get() makes a fresh call to the module method and nothing is kept here.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.api.firebase.FirebaseInteractor;
import com.garvatro.citibike.controllers.takeover.TakeOverController;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.map.LocationController;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideTakeOverControllerFactory
    implements Factory<TakeOverController> {
  private final ControllerModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<LocationController> locationControllerProvider;

  /**
   * Named remoteConfigProvider here, while the other factories use firebaseRemoteConfigProvider.
   * The type is the same Provider of FirebaseRemoteConfig.
   */
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<FirebaseInteractor> firebaseInteractorProvider;

  public ControllerModule_ProvideTakeOverControllerFactory(
      ControllerModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<FirebaseInteractor> firebaseInteractorProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.locationControllerProvider = locationControllerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.firebaseInteractorProvider = firebaseInteractorProvider;
  }

  /**
   * Each provider is read once per call, in the order written. If the module returns null,
   * checkNotNull throws NullPointerException with the message below.
   */
  @Override
  public TakeOverController get() {
    return Preconditions.checkNotNull(
        module.provideTakeOverController(
            userPreferencesProvider.get(),
            locationControllerProvider.get(),
            remoteConfigProvider.get(),
            firebaseInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor that returns a new factory on each call.
   */
  public static Factory<TakeOverController> create(
      ControllerModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<FirebaseInteractor> firebaseInteractorProvider) {
    return new ControllerModule_ProvideTakeOverControllerFactory(
        module,
        userPreferencesProvider,
        locationControllerProvider,
        remoteConfigProvider,
        firebaseInteractorProvider);
  }
}
