/*
 * Produces the sign-up model from six collaborators: purchase product data, a user controller, a
 * location controller, sign-up preferences, payment preferences and a motivate-layer interactor.
 * Each get call asks every stored provider for an instance, in the order of the module method's
 * parameters, and passes the results to ModelModule.provideSignupModel. The null check on the
 * returned model makes a missing result fail at injection time rather than as a later null
 * dereference.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.registration.PurchaseProductDataProvider;
import com.garvatro.citibike.ui.registration.SignupModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_ProvideSignupModelFactory implements Factory<SignupModel> {
  private final ModelModule module;
  /**
   * This field lacks the Provider suffix the other fields use, but it still holds a provider of
   * PurchaseProductDataProvider, not the data provider itself.
   */
  private final Provider<PurchaseProductDataProvider> purchaseProductDataProvider;
  private final Provider<UserController> userControllerProvider;
  private final Provider<LocationController> locationControllerProvider;
  private final Provider<SignUpPreferences> signUpPreferencesProvider;
  private final Provider<PaymentPreferences> paymentPreferencesProvider;
  private final Provider<MotivateLayerInteractor> motivateLayerInteractorProvider;

  /**
   * The constructor only stores the providers without calling them, so building the factory never
   * creates any dependency.
   */
  public ModelModule_ProvideSignupModelFactory(ModelModule module,
      Provider<PurchaseProductDataProvider> purchaseProductDataProvider,
      Provider<UserController> userControllerProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<SignUpPreferences> signUpPreferencesProvider,
      Provider<PaymentPreferences> paymentPreferencesProvider,
      Provider<MotivateLayerInteractor> motivateLayerInteractorProvider) {
    this.module = module;
    this.purchaseProductDataProvider = purchaseProductDataProvider;
    this.userControllerProvider = userControllerProvider;
    this.locationControllerProvider = locationControllerProvider;
    this.signUpPreferencesProvider = signUpPreferencesProvider;
    this.paymentPreferencesProvider = paymentPreferencesProvider;
    this.motivateLayerInteractorProvider = motivateLayerInteractorProvider;
  }

  @Override
  public SignupModel get() {
    // The six get calls run left to right before the module method. If any provider throws, the
    // exception propagates out of this get and provideSignupModel is never reached.
    return Preconditions.checkNotNull(
        module.provideSignupModel(purchaseProductDataProvider.get(), userControllerProvider.get(), locationControllerProvider.get(), signUpPreferencesProvider.get(), paymentPreferencesProvider.get(), motivateLayerInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignupModel> create(ModelModule module,
      Provider<PurchaseProductDataProvider> purchaseProductDataProvider,
      Provider<UserController> userControllerProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<SignUpPreferences> signUpPreferencesProvider,
      Provider<PaymentPreferences> paymentPreferencesProvider,
      Provider<MotivateLayerInteractor> motivateLayerInteractorProvider) {
    return new ModelModule_ProvideSignupModelFactory(module, purchaseProductDataProvider, userControllerProvider, locationControllerProvider, signUpPreferencesProvider, paymentPreferencesProvider, motivateLayerInteractorProvider);
  }
}
