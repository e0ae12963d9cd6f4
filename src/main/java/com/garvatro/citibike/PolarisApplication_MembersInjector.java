/*
 * Fills five fields of the application object, taking one value from each provider on every
 * injectMembers call. The providers are fixed at construction and kept for the injector's
 * lifetime, so a repeated injection gets new values only if a provider creates them.
 */
package com.garvatro.citibike;

import com.garvatro.citibike.api.firebase.FirebaseInteractor;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of the application object.
 */
public final class PolarisApplication_MembersInjector implements MembersInjector<PolarisApplication> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<FirebaseRemoteConfigSettings> firebaseRemoteConfigSettingsProvider;

  private final Provider<FirebaseInteractor> firebaseInteractorProvider;

  private final Provider<PushManager> pushManagerProvider;

  public PolarisApplication_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider, Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, Provider<FirebaseRemoteConfigSettings> firebaseRemoteConfigSettingsProvider, Provider<FirebaseInteractor> firebaseInteractorProvider, Provider<PushManager> pushManagerProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.firebaseRemoteConfigSettingsProvider = firebaseRemoteConfigSettingsProvider;
    this.firebaseInteractorProvider = firebaseInteractorProvider;
    this.pushManagerProvider = pushManagerProvider;
  }

  /**
   * Does the same as the constructor; no provider is asked for a value until injectMembers runs.
   */
  public static MembersInjector<PolarisApplication> create(
      Provider<UserPreferences> userPreferencesProvider, Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, Provider<FirebaseRemoteConfigSettings> firebaseRemoteConfigSettingsProvider, Provider<FirebaseInteractor> firebaseInteractorProvider, Provider<PushManager> pushManagerProvider) {
    return new PolarisApplication_MembersInjector(userPreferencesProvider, firebaseRemoteConfigProvider, firebaseRemoteConfigSettingsProvider, firebaseInteractorProvider, pushManagerProvider);
  }

  @Override
  public void injectMembers(PolarisApplication instance) {
    // Null is rejected before any provider is called, so no value is requested for a missing
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must be visible to this class rather than private.
    // Providers are called in the order below, so a provider with side effects runs after the ones
    // above it.
    instance.userPreferences = userPreferencesProvider.get();
    instance.firebaseRemoteConfig = firebaseRemoteConfigProvider.get();
    instance.firebaseRemoteConfigSettings = firebaseRemoteConfigSettingsProvider.get();
    instance.firebaseInteractor = firebaseInteractorProvider.get();
    instance.pushManager = pushManagerProvider.get();
  }
}
