/*
 * Sets the two injectable fields of RegistrationTermsActivity, mPreferences and presenter, from
 * the providers passed in at creation, drawing a fresh value from each on every injection.
 */
package com.garvatro.citibike.ui.registration.registrationterms;

import com.garvatro.citibike.prefs.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationTermsActivity_MembersInjector
    implements MembersInjector<RegistrationTermsActivity> {
  private final Provider<UserPreferences> mPreferencesProvider;

  private final Provider<RegistrationTermsMVP.Presenter> presenterProvider;

  public RegistrationTermsActivity_MembersInjector(
      Provider<UserPreferences> mPreferencesProvider,
      Provider<RegistrationTermsMVP.Presenter> presenterProvider) {
    this.mPreferencesProvider = mPreferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegistrationTermsActivity> create(
      Provider<UserPreferences> mPreferencesProvider,
      Provider<RegistrationTermsMVP.Presenter> presenterProvider) {
    return new RegistrationTermsActivity_MembersInjector(mPreferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RegistrationTermsActivity instance) {
    // A null activity fails with NullPointerException before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Preferences are assigned before the presenter, so if the presenter provider throws,
    // mPreferences has already been set.
    instance.mPreferences = mPreferencesProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
