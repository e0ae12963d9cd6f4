/*
 * Hands out the create-account presenter by passing a FlavorBehavior to the module's
 * provideCreateAccountPresenter method.
 */
package com.garvatro.citibike;

import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the CreateAccountMVP.Presenter held by FlavorBehavior.
 */
public final class FlavorBaseBehaviorModule_ProvideCreateAccountPresenterFactory implements Factory<CreateAccountMVP.Presenter> {
  private final FlavorBaseBehaviorModule module;

  private final Provider<FlavorBehavior> flavorBehaviorProvider;

  public FlavorBaseBehaviorModule_ProvideCreateAccountPresenterFactory(FlavorBaseBehaviorModule module, Provider<FlavorBehavior> flavorBehaviorProvider) {
    this.module = module;
    this.flavorBehaviorProvider = flavorBehaviorProvider;
  }

  @Override
  public CreateAccountMVP.Presenter get() {
    // Asks the provider for a FlavorBehavior on each call, so whether calls share one depends on
    // that provider. If the module returns null, this throws a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.provideCreateAccountPresenter(flavorBehaviorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor and only stores the two arguments.
   */
  public static Factory<CreateAccountMVP.Presenter> create(FlavorBaseBehaviorModule module, Provider<FlavorBehavior> flavorBehaviorProvider) {
    return new FlavorBaseBehaviorModule_ProvideCreateAccountPresenterFactory(module, flavorBehaviorProvider);
  }
}
