/*
 * Hands out the login-purchase presenter by giving the module's provideLoginPurchasePresenter a
 * FlavorBehavior taken from the provider.
 */
package com.garvatro.citibike;

import com.garvatro.citibike.ui.registration.signup.loginpurchase.LoginPurchaseMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the LoginPurchaseMVP.Presenter held by FlavorBehavior.
 */
public final class FlavorBaseBehaviorModule_ProvideLoginPurchasePresenterFactory implements Factory<LoginPurchaseMVP.Presenter> {
  private final FlavorBaseBehaviorModule module;

  private final Provider<FlavorBehavior> flavorBehaviorProvider;

  public FlavorBaseBehaviorModule_ProvideLoginPurchasePresenterFactory(FlavorBaseBehaviorModule module, Provider<FlavorBehavior> flavorBehaviorProvider) {
    this.module = module;
    this.flavorBehaviorProvider = flavorBehaviorProvider;
  }

  @Override
  public LoginPurchaseMVP.Presenter get() {
    // Each call fetches its own FlavorBehavior first, so whether calls share one instance is up to
    // the provider. A null result from the module throws a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideLoginPurchasePresenter(flavorBehaviorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor; nothing is fetched until get() is called.
   */
  public static Factory<LoginPurchaseMVP.Presenter> create(FlavorBaseBehaviorModule module, Provider<FlavorBehavior> flavorBehaviorProvider) {
    return new FlavorBaseBehaviorModule_ProvideLoginPurchasePresenterFactory(module, flavorBehaviorProvider);
  }
}
