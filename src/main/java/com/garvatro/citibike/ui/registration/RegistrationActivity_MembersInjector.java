/*
 * Fills the injected UserPreferences field of a RegistrationActivity that already exists, using
 * the provider given at creation.
 */
package com.garvatro.citibike.ui.registration;

import com.garvatro.citibike.prefs.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector
    implements MembersInjector<RegistrationActivity> {
  private final Provider<UserPreferences> mPreferencesProvider;

  public RegistrationActivity_MembersInjector(Provider<UserPreferences> mPreferencesProvider) {
    this.mPreferencesProvider = mPreferencesProvider;
  }

  public static MembersInjector<RegistrationActivity> create(
      Provider<UserPreferences> mPreferencesProvider) {
    return new RegistrationActivity_MembersInjector(mPreferencesProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    // Rejects a null target up front with a clear message, before the field write below can fail.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, so mPreferences must stay non-private. Each injection calls get()
    // again.
    instance.mPreferences = mPreferencesProvider.get();
  }
}
