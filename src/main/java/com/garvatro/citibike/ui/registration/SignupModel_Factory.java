/*
 * Builds a SignupModel for Dagger from six providers, one for each constructor argument. Unlike
 * the presenter factories, get() calls only the constructor and runs no members injector, so all
 * of SignupModel's dependencies arrive through that constructor. create() just stores the
 * providers, and none is queried until get() runs. Each get() queries all six again, so the
 * providers' own scoping decides whether instances are shared.
 */
package com.garvatro.citibike.ui.registration;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.ui.map.LocationController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignupModel_Factory implements Factory<SignupModel> {
  /**
   * PurchaseProductDataProvider is resolved from this package, since it has no import.
   */
  private final Provider<PurchaseProductDataProvider> purchaseProductDataProvider;

  private final Provider<UserController> userControllerProvider;

  private final Provider<LocationController> locationControllerProvider;

  private final Provider<SignUpPreferences> signUpPreferencesProvider;

  private final Provider<PaymentPreferences> paymentPreferencesProvider;

  private final Provider<MotivateLayerInteractor> motivateLayerInteractorProvider;

  public SignupModel_Factory(
      Provider<PurchaseProductDataProvider> purchaseProductDataProvider,
      Provider<UserController> userControllerProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<SignUpPreferences> signUpPreferencesProvider,
      Provider<PaymentPreferences> paymentPreferencesProvider,
      Provider<MotivateLayerInteractor> motivateLayerInteractorProvider) {
    this.purchaseProductDataProvider = purchaseProductDataProvider;
    this.userControllerProvider = userControllerProvider;
    this.locationControllerProvider = locationControllerProvider;
    this.signUpPreferencesProvider = signUpPreferencesProvider;
    this.paymentPreferencesProvider = paymentPreferencesProvider;
    this.motivateLayerInteractorProvider = motivateLayerInteractorProvider;
  }

  @Override
  public SignupModel get() {
    // Each argument comes from the provider in the same position as the constructor parameter. If
    // a provider throws, the later providers are not asked and no model is built.
    return new SignupModel(
        purchaseProductDataProvider.get(),
        userControllerProvider.get(),
        locationControllerProvider.get(),
        signUpPreferencesProvider.get(),
        paymentPreferencesProvider.get(),
        motivateLayerInteractorProvider.get());
  }

  /**
   * Static entry point for wiring. It does the same as the constructor but is typed as Factory.
   */
  public static Factory<SignupModel> create(
      Provider<PurchaseProductDataProvider> purchaseProductDataProvider,
      Provider<UserController> userControllerProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<SignUpPreferences> signUpPreferencesProvider,
      Provider<PaymentPreferences> paymentPreferencesProvider,
      Provider<MotivateLayerInteractor> motivateLayerInteractorProvider) {
    return new SignupModel_Factory(
        purchaseProductDataProvider,
        userControllerProvider,
        locationControllerProvider,
        signUpPreferencesProvider,
        paymentPreferencesProvider,
        motivateLayerInteractorProvider);
  }
}
