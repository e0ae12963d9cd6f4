/*
 * Assigns the activity's user preferences, sign-up preferences, member data and analytics fields
 * from four providers, in the order the constructor takes them. create() is a static shortcut to
 * that constructor. SignUpActivity reads memberData and signUpPreferences in onCreate, and it
 * reaches this injector through component.inject, so injection has to happen before those reads.
 */
package com.garvatro.citibike.ui.registration.signup;

import com.garvatro.citibike.data.providers.member.MemberData;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the activity's fields from providers, with a fresh get() per field on every injection.
 */
public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<UserPreferences> mPreferencesProvider;

  private final Provider<SignUpPreferences> signUpPreferencesProvider;

  private final Provider<MemberData> memberDataProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public SignUpActivity_MembersInjector(
      Provider<UserPreferences> mPreferencesProvider,
      Provider<SignUpPreferences> signUpPreferencesProvider,
      Provider<MemberData> memberDataProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.mPreferencesProvider = mPreferencesProvider;
    this.signUpPreferencesProvider = signUpPreferencesProvider;
    this.memberDataProvider = memberDataProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  public static MembersInjector<SignUpActivity> create(
      Provider<UserPreferences> mPreferencesProvider,
      Provider<SignUpPreferences> signUpPreferencesProvider,
      Provider<MemberData> memberDataProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new SignUpActivity_MembersInjector(
        mPreferencesProvider, signUpPreferencesProvider, memberDataProvider, generalAnalyticsControllerProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    // A null instance fails fast with NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so each must be visible from this package. If one provider
    // throws, the fields after it stay unset.
    instance.mPreferences = mPreferencesProvider.get();
    instance.signUpPreferences = signUpPreferencesProvider.get();
    instance.memberData = memberDataProvider.get();
    instance.generalAnalyticsController = generalAnalyticsControllerProvider.get();
  }
}
