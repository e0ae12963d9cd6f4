/*
 * Fills the injectable fields of a CreditCardPaymentFragment from nine Dagger providers.
 * injectMembers sets all nine in one pass after a null check, while the static inject methods each
 * set a single field from a provider the caller supplies. Fields are written directly, so on the
 * fragment they must be reachable from this package, not private. Each assignment calls its
 * provider's get() once, so whether a new injection yields new objects or shared ones depends on
 * how each provider is scoped.
 */
package com.garvatro.citibike.ui.registration.payment.creditcardpayment;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import com.garvatro.citibike.StateMaintainer;
import com.garvatro.citibike.data.providers.BillingCountryDataFetcher;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per fragment field, named after the member it feeds. This includes
 * mConfigDataProvider, which here is a provider of ConfigDataProvider rather than the value
 * itself.
 */
public final class CreditCardPaymentFragment_MembersInjector implements MembersInjector<CreditCardPaymentFragment> {
  private final Provider<CreditCardPaymentFragmentWrapper> mWrapperProvider;

  private final Provider<StateMaintainer> mStateMaintainerProvider;

  private final Provider<FragmentManager> mFragmentManagerProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Resources> mResourcesProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<ConfigDataProvider> mConfigDataProvider;

  private final Provider<BillingCountryDataFetcher> billingCountryDataFetcherProvider;

  private final Provider<SignUpPreferences> signUpPreferencesProvider;

  /**
   * Stores the nine providers without calling any of them; resolution is deferred to injectMembers
   * or the static injectors.
   */
  public CreditCardPaymentFragment_MembersInjector(
      Provider<CreditCardPaymentFragmentWrapper> mWrapperProvider,
      Provider<StateMaintainer> mStateMaintainerProvider,
      Provider<FragmentManager> mFragmentManagerProvider, Provider<Context> mContextProvider,
      Provider<Resources> mResourcesProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<ConfigDataProvider> mConfigDataProvider,
      Provider<BillingCountryDataFetcher> billingCountryDataFetcherProvider,
      Provider<SignUpPreferences> signUpPreferencesProvider) {
    this.mWrapperProvider = mWrapperProvider;
    this.mStateMaintainerProvider = mStateMaintainerProvider;
    this.mFragmentManagerProvider = mFragmentManagerProvider;
    this.mContextProvider = mContextProvider;
    this.mResourcesProvider = mResourcesProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.mConfigDataProvider = mConfigDataProvider;
    this.billingCountryDataFetcherProvider = billingCountryDataFetcherProvider;
    this.signUpPreferencesProvider = signUpPreferencesProvider;
  }

  /**
   * Positional factory method matching the constructor's parameter order, returning the
   * MembersInjector interface type.
   */
  public static MembersInjector<CreditCardPaymentFragment> create(
      Provider<CreditCardPaymentFragmentWrapper> mWrapperProvider,
      Provider<StateMaintainer> mStateMaintainerProvider,
      Provider<FragmentManager> mFragmentManagerProvider, Provider<Context> mContextProvider,
      Provider<Resources> mResourcesProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<ConfigDataProvider> mConfigDataProvider,
      Provider<BillingCountryDataFetcher> billingCountryDataFetcherProvider,
      Provider<SignUpPreferences> signUpPreferencesProvider) {
    return new CreditCardPaymentFragment_MembersInjector(
        mWrapperProvider,
        mStateMaintainerProvider,
        mFragmentManagerProvider,
        mContextProvider,
        mResourcesProvider,
        firebaseRemoteConfigProvider,
        mConfigDataProvider,
        billingCountryDataFetcherProvider,
        signUpPreferencesProvider);
  }

  @Override
  public void injectMembers(CreditCardPaymentFragment instance) {
    // Checked before any provider runs. Without it, the first assignment would still call
    // mWrapperProvider.get() before the null target raised its own NullPointerException, because
    // Java evaluates the right-hand side of a field assignment first.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in this order with one get() each. If a provider throws, for example the
    // fifth (mResourcesProvider), then mWrapper through mContext are already set and the remaining
    // fields keep their prior values.
    instance.mWrapper = mWrapperProvider.get();
    instance.mStateMaintainer = mStateMaintainerProvider.get();
    instance.mFragmentManager = mFragmentManagerProvider.get();
    instance.mContext = mContextProvider.get();
    instance.mResources = mResourcesProvider.get();
    instance.firebaseRemoteConfig = firebaseRemoteConfigProvider.get();
    instance.mConfigDataProvider = mConfigDataProvider.get();
    instance.billingCountryDataFetcher = billingCountryDataFetcherProvider.get();
    instance.signUpPreferences = signUpPreferencesProvider.get();
  }

  /**
   * Sets only mWrapper. Unlike injectMembers there is no null check, so a null instance fails with
   * a plain NullPointerException after the provider has already been called.
   */
  public static void injectMWrapper(CreditCardPaymentFragment instance,
      Provider<CreditCardPaymentFragmentWrapper> mWrapperProvider) {
    instance.mWrapper = mWrapperProvider.get();
  }

  /**
   * Each of these single-field injectors behaves like injectMWrapper: one get() on the given
   * provider, one assignment, no null check on the instance.
   */
  public static void injectMStateMaintainer(CreditCardPaymentFragment instance,
      Provider<StateMaintainer> mStateMaintainerProvider) {
    instance.mStateMaintainer = mStateMaintainerProvider.get();
  }

  public static void injectMFragmentManager(CreditCardPaymentFragment instance,
      Provider<FragmentManager> mFragmentManagerProvider) {
    instance.mFragmentManager = mFragmentManagerProvider.get();
  }

  public static void injectMContext(CreditCardPaymentFragment instance,
      Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }

  public static void injectMResources(CreditCardPaymentFragment instance,
      Provider<Resources> mResourcesProvider) {
    instance.mResources = mResourcesProvider.get();
  }

  public static void injectFirebaseRemoteConfig(CreditCardPaymentFragment instance,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    instance.firebaseRemoteConfig = firebaseRemoteConfigProvider.get();
  }

  public static void injectMConfigDataProvider(CreditCardPaymentFragment instance,
      Provider<ConfigDataProvider> mConfigDataProvider) {
    instance.mConfigDataProvider = mConfigDataProvider.get();
  }

  public static void injectBillingCountryDataFetcher(CreditCardPaymentFragment instance,
      Provider<BillingCountryDataFetcher> billingCountryDataFetcherProvider) {
    instance.billingCountryDataFetcher = billingCountryDataFetcherProvider.get();
  }

  /**
   * Last single-field injector. Calling all nine in injectMembers' order gives the same field
   * values, apart from the missing null check.
   */
  public static void injectSignUpPreferences(CreditCardPaymentFragment instance,
      Provider<SignUpPreferences> signUpPreferencesProvider) {
    instance.signUpPreferences = signUpPreferencesProvider.get();
  }
}
