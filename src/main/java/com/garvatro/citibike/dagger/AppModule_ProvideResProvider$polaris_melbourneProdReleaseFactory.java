/*
 * Supplies a ResProvider by handing a Context, UserPreferences and a FirebaseRemoteConfig to
 * AppModule's provideResProvider$polaris_melbourneProdRelease method. All three come from
 * providers that are resolved only inside get(), once per call, so each request reaches the module
 * again and sees whatever those providers currently return.
 */
package com.garvatro.citibike.dagger;

import android.content.Context;

import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.map.ResProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideResProvider$polaris_melbourneProdReleaseFactory
    implements Factory<ResProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * Supplies the Firebase remote configuration object that the module receives as its third
   * argument.
   */
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public AppModule_ProvideResProvider$polaris_melbourneProdReleaseFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  /**
   * A null ResProvider from the module stops here with a NullPointerException instead of reaching
   * the class that asked for it.
   */
  @Override
  public ResProvider get() {
    return Preconditions.checkNotNull(
        module.provideResProvider$polaris_melbourneProdRelease(
            contextProvider.get(),
            userPreferencesProvider.get(),
            firebaseRemoteConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, with the arguments in the same order.
   */
  public static Factory<ResProvider> create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new AppModule_ProvideResProvider$polaris_melbourneProdReleaseFactory(
        module, contextProvider, userPreferencesProvider, firebaseRemoteConfigProvider);
  }
}
