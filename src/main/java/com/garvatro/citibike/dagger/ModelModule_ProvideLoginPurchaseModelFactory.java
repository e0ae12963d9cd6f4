/*
 * Supplies the login-purchase model by handing a motivate-layer interactor, a user controller and
 * payment preferences to ModelModule.provideLoginPurchaseModel. The module instance and the three
 * providers are fixed at construction. Every get call fetches each dependency from its provider
 * before invoking the module method, so whether instances are shared depends on how those
 * providers behave.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.prefs.PaymentPreferences;
import com.garvatro.citibike.ui.registration.signup.loginpurchase.LoginPurchaseMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_ProvideLoginPurchaseModelFactory implements Factory<LoginPurchaseMVP.Model> {
  private final ModelModule module;
  private final Provider<MotivateLayerInteractor> motivateLayerInteractorProvider;
  private final Provider<UserController> userControllerProvider;
  private final Provider<PaymentPreferences> paymentPreferencesProvider;

  public ModelModule_ProvideLoginPurchaseModelFactory(ModelModule module,
      Provider<MotivateLayerInteractor> motivateLayerInteractorProvider,
      Provider<UserController> userControllerProvider,
      Provider<PaymentPreferences> paymentPreferencesProvider) {
    this.module = module;
    this.motivateLayerInteractorProvider = motivateLayerInteractorProvider;
    this.userControllerProvider = userControllerProvider;
    this.paymentPreferencesProvider = paymentPreferencesProvider;
  }

  @Override
  public LoginPurchaseMVP.Model get() {
    // If provideLoginPurchaseModel returns null, checkNotNull throws a NullPointerException with
    // the message below, so callers of get never receive null.
    return Preconditions.checkNotNull(
        module.provideLoginPurchaseModel(motivateLayerInteractorProvider.get(), userControllerProvider.get(), paymentPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static entry point only forwards its arguments to the constructor and resolves nothing
   * itself.
   */
  public static Factory<LoginPurchaseMVP.Model> create(ModelModule module,
      Provider<MotivateLayerInteractor> motivateLayerInteractorProvider,
      Provider<UserController> userControllerProvider,
      Provider<PaymentPreferences> paymentPreferencesProvider) {
    return new ModelModule_ProvideLoginPurchaseModelFactory(module, motivateLayerInteractorProvider, userControllerProvider, paymentPreferencesProvider);
  }
}
