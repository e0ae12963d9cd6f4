/*
 * Sets the five dependency fields of a PurchaseSummaryFragment from providers supplied at
 * construction. injectMembers first rejects a null fragment, then reads each provider once and
 * writes the results straight into the fragment's fields, so those fields cannot be private.
 * DaggerPurchaseSummaryFragmentComponent builds this injector through create and calls it from
 * inject(). Calling injectMembers again fetches fresh values from the providers and overwrites the
 * earlier ones.
 */
package com.garvatro.citibike.ui.registration.purchase.summary;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseSummaryFragment_MembersInjector
    implements MembersInjector<PurchaseSummaryFragment> {
  private final Provider<SignUpPreferences> signUpPreferencesProvider;

  private final Provider<PaymentPreferences> paymentPreferencesProvider;

  private final Provider<PurchaseSummaryFragmentWrapper> wrapperProvider;

  /**
   * This holds a Provider like the other fields, and its get() result goes into the fragment field
   * with the same name.
   */
  private final Provider<ConfigDataProvider> configDataProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public PurchaseSummaryFragment_MembersInjector(
      Provider<SignUpPreferences> signUpPreferencesProvider,
      Provider<PaymentPreferences> paymentPreferencesProvider,
      Provider<PurchaseSummaryFragmentWrapper> wrapperProvider,
      Provider<ConfigDataProvider> configDataProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.signUpPreferencesProvider = signUpPreferencesProvider;
    this.paymentPreferencesProvider = paymentPreferencesProvider;
    this.wrapperProvider = wrapperProvider;
    this.configDataProvider = configDataProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  /**
   * Works the same as the constructor but returns the MembersInjector interface type, with
   * parameters in the same order as the fields.
   */
  public static MembersInjector<PurchaseSummaryFragment> create(
      Provider<SignUpPreferences> signUpPreferencesProvider,
      Provider<PaymentPreferences> paymentPreferencesProvider,
      Provider<PurchaseSummaryFragmentWrapper> wrapperProvider,
      Provider<ConfigDataProvider> configDataProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new PurchaseSummaryFragment_MembersInjector(
        signUpPreferencesProvider,
        paymentPreferencesProvider,
        wrapperProvider,
        configDataProvider,
        generalAnalyticsControllerProvider);
  }

  /**
   * The null check comes first so that no provider is queried for a null target. The assignments
   * run in a fixed order, so a provider that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(PurchaseSummaryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.signUpPreferences = signUpPreferencesProvider.get();
    instance.paymentPreferences = paymentPreferencesProvider.get();
    instance.wrapper = wrapperProvider.get();
    instance.configDataProvider = configDataProvider.get();
    instance.generalAnalyticsController = generalAnalyticsControllerProvider.get();
  }
}
