/*
 * Supplies a FirebaseInteractor built by FirebaseModule from four inputs: remote config, database,
 * auth and user preferences. Construction only stores the module and the four providers. On each
 * get(), every provider is asked once, in that order, and the results go to the module's method. A
 * null interactor becomes a NullPointerException, but the inputs are passed on exactly as their
 * providers return them.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.api.firebase.FirebaseInteractor;
import com.garvatro.citibike.prefs.UserPreferences;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseModule_ProvideFirebaseInteractor$polaris_melbourneProdReleaseFactory
    implements Factory<FirebaseInteractor> {
  private final FirebaseModule module;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<FirebaseDatabase> databaseProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public FirebaseModule_ProvideFirebaseInteractor$polaris_melbourneProdReleaseFactory(
      FirebaseModule module,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<FirebaseDatabase> databaseProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.databaseProvider = databaseProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public FirebaseInteractor get() {
    // Arguments are evaluated left to right, so if the remote config provider throws, the
    // database, auth and preferences providers never run for that call.
    return Preconditions.checkNotNull(
        module.provideFirebaseInteractor$polaris_melbourneProdRelease(
            firebaseRemoteConfigProvider.get(),
            databaseProvider.get(),
            firebaseAuthProvider.get(),
            userPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor with the same argument order. It takes providers rather than
   * values, so nothing is resolved until get() runs.
   */
  public static Factory<FirebaseInteractor>
      create(
          FirebaseModule module,
          Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
          Provider<FirebaseDatabase> databaseProvider,
          Provider<FirebaseAuth> firebaseAuthProvider,
          Provider<UserPreferences> userPreferencesProvider) {
    return new FirebaseModule_ProvideFirebaseInteractor$polaris_melbourneProdReleaseFactory(
        module,
        firebaseRemoteConfigProvider,
        databaseProvider,
        firebaseAuthProvider,
        userPreferencesProvider);
  }
}
