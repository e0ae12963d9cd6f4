/*
 * Supplies a PaymentMVP.Presenter to Dagger. The factory is built once with a
 * CreditCardPaymentFragmentModule and twelve providers. Each get() call pulls one value from every
 * provider and passes them all to the module's providePresenter method. The constructor and create
 * only store references, so no dependency is resolved until get() runs. A null presenter from the
 * module is rejected rather than returned.
 */
package com.garvatro.citibike.ui.registration.payment.creditcardpayment;

import com.garvatro.citibike.DeepLinkController;
import com.garvatro.citibike.api.firebase.FirebaseInteractor;
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.helpers.CryptoHelper;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.helpers.LoginHelper;
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.map.ResProvider;
import com.garvatro.citibike.ui.registration.payment.PaymentMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so the presenter binding can be requested like any other provider.
 * Its type parameter is the PaymentMVP.Presenter interface, so callers see no concrete presenter
 * class.
 */
public final class CreditCardPaymentFragmentModule_ProvidePresenterFactory implements Factory<PaymentMVP.Presenter> {
  /**
   * The module's providePresenter does the actual construction. It is called on every get(), so
   * any state this one module instance keeps is shared by every presenter the factory produces.
   */
  private final CreditCardPaymentFragmentModule module;

  /**
   * Each of the following providers supplies one argument of providePresenter. They are held
   * rather than resolved here so that each get() obtains its values at request time.
   */
  private final Provider<MotivateLayerInteractor> motivateLayerInteractorProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<SignUpPreferences> signUpPreferencesProvider;

  private final Provider<PaymentPreferences> paymentPreferencesProvider;

  private final Provider<CryptoHelper> cryptoHelperProvider;

  private final Provider<FirebaseInteractor> firebaseInteractorProvider;

  private final Provider<LoginHelper> loginHelperProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  private final Provider<DeepLinkController> deepLinkControllerProvider;

  private final Provider<LocationController> locationControllerProvider;

  private final Provider<ResProvider> resProvider;

  private final Provider<UserController> userControllerProvider;

  /**
   * Only assigns fields and calls nothing, so a provider that cannot yet produce its value does
   * not fail here; any failure surfaces at the first get().
   */
  public CreditCardPaymentFragmentModule_ProvidePresenterFactory(
      CreditCardPaymentFragmentModule module,
      Provider<MotivateLayerInteractor> motivateLayerInteractorProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SignUpPreferences> signUpPreferencesProvider,
      Provider<PaymentPreferences> paymentPreferencesProvider,
      Provider<CryptoHelper> cryptoHelperProvider,
      Provider<FirebaseInteractor> firebaseInteractorProvider,
      Provider<LoginHelper> loginHelperProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider,
      Provider<DeepLinkController> deepLinkControllerProvider,
      Provider<LocationController> locationControllerProvider, Provider<ResProvider> resProvider,
      Provider<UserController> userControllerProvider) {
    this.module = module;
    this.motivateLayerInteractorProvider = motivateLayerInteractorProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.signUpPreferencesProvider = signUpPreferencesProvider;
    this.paymentPreferencesProvider = paymentPreferencesProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
    this.firebaseInteractorProvider = firebaseInteractorProvider;
    this.loginHelperProvider = loginHelperProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
    this.deepLinkControllerProvider = deepLinkControllerProvider;
    this.locationControllerProvider = locationControllerProvider;
    this.resProvider = resProvider;
    this.userControllerProvider = userControllerProvider;
  }

  @Override
  public PaymentMVP.Presenter get() {
    // Calls each provider's get() left to right in the listed order before providePresenter runs.
    // If, say, the tenth one (locationControllerProvider) throws, the first nine values have
    // already been produced and the module is never called. Preconditions.checkNotNull throws a
    // NullPointerException with the message below when the module returns null, so callers can
    // rely on a non-null presenter.
    return Preconditions.checkNotNull(
        module.providePresenter(
            motivateLayerInteractorProvider.get(),
            userPreferencesProvider.get(),
            signUpPreferencesProvider.get(),
            paymentPreferencesProvider.get(),
            cryptoHelperProvider.get(),
            firebaseInteractorProvider.get(),
            loginHelperProvider.get(),
            generalAnalyticsControllerProvider.get(),
            deepLinkControllerProvider.get(),
            locationControllerProvider.get(),
            resProvider.get(),
            userControllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor. It returns the Factory interface type, so
   * callers depend only on get().
   */
  public static Factory<PaymentMVP.Presenter> create(
      CreditCardPaymentFragmentModule module,
      Provider<MotivateLayerInteractor> motivateLayerInteractorProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SignUpPreferences> signUpPreferencesProvider,
      Provider<PaymentPreferences> paymentPreferencesProvider,
      Provider<CryptoHelper> cryptoHelperProvider,
      Provider<FirebaseInteractor> firebaseInteractorProvider,
      Provider<LoginHelper> loginHelperProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider,
      Provider<DeepLinkController> deepLinkControllerProvider,
      Provider<LocationController> locationControllerProvider, Provider<ResProvider> resProvider,
      Provider<UserController> userControllerProvider) {
    return new CreditCardPaymentFragmentModule_ProvidePresenterFactory(
        module,
        motivateLayerInteractorProvider,
        userPreferencesProvider,
        signUpPreferencesProvider,
        paymentPreferencesProvider,
        cryptoHelperProvider,
        firebaseInteractorProvider,
        loginHelperProvider,
        generalAnalyticsControllerProvider,
        deepLinkControllerProvider,
        locationControllerProvider,
        resProvider,
        userControllerProvider);
  }
}
