/*
 * Dagger members injector for PaymentActivity. It writes mPreferences and
 * generalAnalyticsController onto an instance from two providers. The create method and the
 * constructor are equivalent, and injectMembers needs a non-null activity.
 */
package com.garvatro.citibike.ui.registration.payment;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the activity's fields from providers, with a fresh get() per field on every injection.
 */
public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
  /**
   * Feeds mPreferences, a field PaymentActivity inherits from a superclass, since the Kotlin class
   * does not declare it itself.
   */
  private final Provider<UserPreferences> mPreferencesProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public PaymentActivity_MembersInjector(
      Provider<UserPreferences> mPreferencesProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.mPreferencesProvider = mPreferencesProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  public static MembersInjector<PaymentActivity> create(
      Provider<UserPreferences> mPreferencesProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new PaymentActivity_MembersInjector(mPreferencesProvider, generalAnalyticsControllerProvider);
  }

  @Override
  public void injectMembers(PaymentActivity instance) {
    // A null instance fails fast with NullPointerException before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so if this provider throws, generalAnalyticsController keeps
    // its previous value.
    instance.mPreferences = mPreferencesProvider.get();
    // Writing the field directly works because a Kotlin lateinit property exposes its backing
    // field with the setter's public visibility.
    instance.generalAnalyticsController = generalAnalyticsControllerProvider.get();
  }
}
