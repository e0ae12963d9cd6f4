/*
 * Fills SplashActivity's userPreferences and deepLinkController fields from two Providers, in that
 * order, each time injectMembers runs. create() is a static alias of the constructor.
 */
package com.garvatro.citibike.ui.main;

import com.garvatro.citibike.DeepLinkController;
import com.garvatro.citibike.prefs.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<DeepLinkController> deepLinkControllerProvider;

  public SplashActivity_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<DeepLinkController> deepLinkControllerProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.deepLinkControllerProvider = deepLinkControllerProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<DeepLinkController> deepLinkControllerProvider) {
    return new SplashActivity_MembersInjector(userPreferencesProvider, deepLinkControllerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null activity throws with its own message before either Provider is asked, so a bad call
    // triggers no Provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userPreferences = userPreferencesProvider.get();
    // If the first Provider throws, this line never runs, leaving deepLinkController unset while
    // userPreferences may already have been written.
    instance.deepLinkController = deepLinkControllerProvider.get();
  }
}
