/*
 * Supplies the payment-info presenter on demand by pairing a module instance with seven dependency
 * providers. Construction only stores references, and no provider is called until get(). Each
 * get() pulls one value from every provider, in the order providePaymentInfoPresenter declares its
 * parameters, and hands them to that module method. The returned presenter is null-checked, so a
 * null result fails here with an exception naming the non-@Nullable @Provides rule instead of
 * reaching the activity.
 */
package com.garvatro.citibike.ui.paymentinfo;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.data.providers.BillingCountryDataFetcher;
import com.garvatro.citibike.data.providers.member.MemberData;
import com.garvatro.citibike.helpers.CryptoHelper;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.prefs.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentInfoActivityModule_ProvidePaymentInfoPresenterFactory
    implements Factory<PaymentInfoMVP.Presenter> {
  /**
   * The module whose providePaymentInfoPresenter builds the presenter; this class never caches
   * what it returns.
   */
  private final PaymentInfoActivityModule module;

  /**
   * Each provider is queried once per get() call; whether it yields a shared or a new instance
   * depends on how it is bound, not on this class.
   */
  private final Provider<MotivateLayerInteractor> interactorProvider;

  private final Provider<MemberData> memberDataProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<BillingCountryDataFetcher> billingCountryDataFetcherProvider;

  private final Provider<ConfigDataProvider> configDataProvider;

  private final Provider<CryptoHelper> cryptoHelperProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public PaymentInfoActivityModule_ProvidePaymentInfoPresenterFactory(
      PaymentInfoActivityModule module,
      Provider<MotivateLayerInteractor> interactorProvider,
      Provider<MemberData> memberDataProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<BillingCountryDataFetcher> billingCountryDataFetcherProvider,
      Provider<ConfigDataProvider> configDataProvider,
      Provider<CryptoHelper> cryptoHelperProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.memberDataProvider = memberDataProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.billingCountryDataFetcherProvider = billingCountryDataFetcherProvider;
    this.configDataProvider = configDataProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  /**
   * Nothing is memoized, so every call runs the module method again with freshly fetched
   * arguments.
   */
  @Override
  public PaymentInfoMVP.Presenter get() {
    // Java evaluates the arguments left to right, so the providers are called in the listed order;
    // if one throws, the later ones and the module method are never reached.
    return Preconditions.checkNotNull(
        module.providePaymentInfoPresenter(
            interactorProvider.get(),
            memberDataProvider.get(),
            userPreferencesProvider.get(),
            billingCountryDataFetcherProvider.get(),
            configDataProvider.get(),
            cryptoHelperProvider.get(),
            generalAnalyticsControllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor directly; it also returns the factory as the Factory
   * interface type.
   */
  public static Factory<PaymentInfoMVP.Presenter> create(
      PaymentInfoActivityModule module,
      Provider<MotivateLayerInteractor> interactorProvider,
      Provider<MemberData> memberDataProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<BillingCountryDataFetcher> billingCountryDataFetcherProvider,
      Provider<ConfigDataProvider> configDataProvider,
      Provider<CryptoHelper> cryptoHelperProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new PaymentInfoActivityModule_ProvidePaymentInfoPresenterFactory(
        module,
        interactorProvider,
        memberDataProvider,
        userPreferencesProvider,
        billingCountryDataFetcherProvider,
        configDataProvider,
        cryptoHelperProvider,
        generalAnalyticsControllerProvider);
  }
}
