/*
 * Fills the three injected fields of a WelcomeActivity from Dagger providers. The constructor, or
 * create, stores one provider per field. Each injectMembers call then asks every provider for a
 * value once and assigns it straight to the activity's fields, so those fields must be reachable
 * from this package. A null activity is rejected with a NullPointerException before any provider
 * is asked for a value.
 */
package com.garvatro.citibike.ui.welcome;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<PushManager> pushManagerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public WelcomeActivity_MembersInjector(Provider<PushManager> pushManagerProvider, Provider<UserPreferences> userPreferencesProvider, Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.pushManagerProvider = pushManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  public static MembersInjector<WelcomeActivity> create(Provider<PushManager> pushManagerProvider, Provider<UserPreferences> userPreferencesProvider, Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new WelcomeActivity_MembersInjector(pushManagerProvider, userPreferencesProvider, generalAnalyticsControllerProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    // Checking first means no provider builds a value when there is nothing to inject it into.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pushManager = pushManagerProvider.get();
    instance.userPreferences = userPreferencesProvider.get();
    instance.generalAnalyticsController = generalAnalyticsControllerProvider.get();
  }
}
