/*
 * Supplies a RideCodesHelper by taking four dependencies from their providers and passing them to
 * ControllerModule.provideRideCodesHelper. The constructor only stores the module and the
 * providers, and nothing is resolved until get() runs. Each get() call asks every provider again
 * and calls the module method again, because this class keeps no instance.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.api.firebase.FirebaseInteractor;
import com.garvatro.citibike.helpers.RideCodesHelper;
import com.garvatro.citibike.prefs.RideCodesPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideRideCodesHelperFactory implements Factory<RideCodesHelper> {
  private final ControllerModule module;

  private final Provider<RideCodesPreferences> rideCodesPreferencesProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<FirebaseInteractor> firebaseInteractorProvider;

  public ControllerModule_ProvideRideCodesHelperFactory(
      ControllerModule module,
      Provider<RideCodesPreferences> rideCodesPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<FirebaseInteractor> firebaseInteractorProvider) {
    this.module = module;
    this.rideCodesPreferencesProvider = rideCodesPreferencesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.firebaseInteractorProvider = firebaseInteractorProvider;
  }

  @Override
  public RideCodesHelper get() {
    // Providers are read left to right in parameter order, so any side effects of their get()
    // calls happen in that order. If the module method returns null, the caller gets a
    // NullPointerException with the message below instead of a null helper.
    return Preconditions.checkNotNull(
        module.provideRideCodesHelper(
            rideCodesPreferencesProvider.get(),
            userPreferencesProvider.get(),
            firebaseRemoteConfigProvider.get(),
            firebaseInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that takes the same arguments as the constructor. It returns a new factory on
   * every call, so two calls never share one.
   */
  public static Factory<RideCodesHelper> create(
      ControllerModule module,
      Provider<RideCodesPreferences> rideCodesPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<FirebaseInteractor> firebaseInteractorProvider) {
    return new ControllerModule_ProvideRideCodesHelperFactory(
        module,
        rideCodesPreferencesProvider,
        userPreferencesProvider,
        firebaseRemoteConfigProvider,
        firebaseInteractorProvider);
  }
}
