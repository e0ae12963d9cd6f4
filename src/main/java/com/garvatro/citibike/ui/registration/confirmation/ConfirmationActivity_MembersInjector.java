/*
 * Sets the three injected fields of an existing ConfirmationActivity (sign-up preferences, member
 * data and the analytics controller) from providers fixed when the injector is created. Injection
 * writes the fields directly, so they must not be private. The activity can rely on them only
 * after injectMembers has run.
 */
package com.garvatro.citibike.ui.registration.confirmation;

import com.garvatro.citibike.data.providers.member.MemberData;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.SignUpPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmationActivity_MembersInjector
    implements MembersInjector<ConfirmationActivity> {
  private final Provider<SignUpPreferences> signUpPreferencesProvider;

  private final Provider<MemberData> memberDataProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public ConfirmationActivity_MembersInjector(
      Provider<SignUpPreferences> signUpPreferencesProvider,
      Provider<MemberData> memberDataProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.signUpPreferencesProvider = signUpPreferencesProvider;
    this.memberDataProvider = memberDataProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  public static MembersInjector<ConfirmationActivity> create(
      Provider<SignUpPreferences> signUpPreferencesProvider,
      Provider<MemberData> memberDataProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new ConfirmationActivity_MembersInjector(
        signUpPreferencesProvider, memberDataProvider, generalAnalyticsControllerProvider);
  }

  @Override
  public void injectMembers(ConfirmationActivity instance) {
    // A null activity is rejected before any provider is asked, so no dependency is created.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one after another. If a provider throws, the fields already written stay set
    // and the later ones keep their previous values.
    instance.signUpPreferences = signUpPreferencesProvider.get();
    instance.memberData = memberDataProvider.get();
    instance.generalAnalyticsController = generalAnalyticsControllerProvider.get();
  }
}
