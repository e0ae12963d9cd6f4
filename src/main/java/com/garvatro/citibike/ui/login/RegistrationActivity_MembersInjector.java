/*
 * Fills five fields of a RegistrationActivity from providers handed in at construction.
 * injectMembers pulls one value from each provider and assigns it straight to the field, so those
 * fields cannot be private, and whether the values are fresh or shared depends on how each
 * provider is scoped.
 */
package com.garvatro.citibike.ui.login;

import android.support.v4.app.FragmentManager;

import com.garvatro.citibike.api.firebase.FirebaseInteractor;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.UserPreferences;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  /**
   * Providers rather than values are held so each injection asks for its own instance; a scoped
   * provider may still hand back the same one.
   */
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<FirebaseInteractor> firebaseInteractorProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public RegistrationActivity_MembersInjector(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<FirebaseInteractor> firebaseInteractorProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.firebaseInteractorProvider = firebaseInteractorProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  /**
   * Static form of the constructor, taking the providers in the same order.
   */
  public static MembersInjector<RegistrationActivity> create(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<FirebaseInteractor> firebaseInteractorProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new RegistrationActivity_MembersInjector(
        fragmentManagerProvider,
        userPreferencesProvider,
        firebaseRemoteConfigProvider,
        firebaseInteractorProvider,
        generalAnalyticsControllerProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    // A null activity is rejected with NullPointerException before any provider is asked, so no
    // provider runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are called in this fixed order, one get() each; if one throws, the fields before
    // it are already set and those after keep their old values.
    instance.fragmentManager = fragmentManagerProvider.get();
    instance.userPreferences = userPreferencesProvider.get();
    instance.firebaseRemoteConfig = firebaseRemoteConfigProvider.get();
    instance.firebaseInteractor = firebaseInteractorProvider.get();
    instance.generalAnalyticsController = generalAnalyticsControllerProvider.get();
  }
}
