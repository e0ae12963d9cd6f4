/*
 * Fills the dependency fields of a PurchaseActivity from five providers. injectMembers rejects a
 * null activity and then sets all five fields in one pass. Each static inject method sets a single
 * field from the provider it is given. The activity's fields are written directly from this class,
 * so they must be visible within the package. Every call reads the providers again, so injecting
 * twice may replace earlier values.
 */
package com.garvatro.citibike.ui.registration.purchase;

import com.garvatro.citibike.StateMaintainer;
import com.garvatro.citibike.data.providers.member.MemberData;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseActivity_MembersInjector
    implements MembersInjector<PurchaseActivity> {
  /**
   * Each field holds a provider, not a value, and a value is fetched each time injection runs.
   */
  private final Provider<UserPreferences> mPreferencesProvider;

  private final Provider<StateMaintainer> mStateMaintainerProvider;

  private final Provider<SignUpPreferences> signUpPreferencesProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  private final Provider<MemberData> memberDataProvider;

  public PurchaseActivity_MembersInjector(
      Provider<UserPreferences> mPreferencesProvider,
      Provider<StateMaintainer> mStateMaintainerProvider,
      Provider<SignUpPreferences> signUpPreferencesProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider,
      Provider<MemberData> memberDataProvider) {
    this.mPreferencesProvider = mPreferencesProvider;
    this.mStateMaintainerProvider = mStateMaintainerProvider;
    this.signUpPreferencesProvider = signUpPreferencesProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
    this.memberDataProvider = memberDataProvider;
  }

  public static MembersInjector<PurchaseActivity> create(
      Provider<UserPreferences> mPreferencesProvider,
      Provider<StateMaintainer> mStateMaintainerProvider,
      Provider<SignUpPreferences> signUpPreferencesProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider,
      Provider<MemberData> memberDataProvider) {
    return new PurchaseActivity_MembersInjector(
        mPreferencesProvider,
        mStateMaintainerProvider,
        signUpPreferencesProvider,
        generalAnalyticsControllerProvider,
        memberDataProvider);
  }

  /**
   * A null instance throws before any provider is queried. Fields are assigned in declaration
   * order, so if a provider throws, the earlier fields are already set and the later ones keep
   * their old values. mPreferences is written only by this method.
   */
  @Override
  public void injectMembers(PurchaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPreferences = mPreferencesProvider.get();
    instance.mStateMaintainer = mStateMaintainerProvider.get();
    instance.signUpPreferences = signUpPreferencesProvider.get();
    instance.generalAnalyticsController = generalAnalyticsControllerProvider.get();
    instance.memberData = memberDataProvider.get();
  }

  /**
   * Sets only the state maintainer field and does not check instance first, so a null instance
   * fails at the assignment with a NullPointerException.
   */
  public static void injectMStateMaintainer(
      PurchaseActivity instance, Provider<StateMaintainer> mStateMaintainerProvider) {
    instance.mStateMaintainer = mStateMaintainerProvider.get();
  }

  public static void injectSignUpPreferences(
      PurchaseActivity instance, Provider<SignUpPreferences> signUpPreferencesProvider) {
    instance.signUpPreferences = signUpPreferencesProvider.get();
  }

  public static void injectGeneralAnalyticsController(
      PurchaseActivity instance,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    instance.generalAnalyticsController = generalAnalyticsControllerProvider.get();
  }

  public static void injectMemberData(
      PurchaseActivity instance, Provider<MemberData> memberDataProvider) {
    instance.memberData = memberDataProvider.get();
  }
}
