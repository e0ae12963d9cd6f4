/*
 * Hands out the login presenter by calling the module's provideLoginPresenter with a
 * FlavorBehavior fetched from its provider.
 */
package com.garvatro.citibike;

import com.garvatro.citibike.ui.login.LoginMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the LoginMVP.Presenter held by FlavorBehavior.
 */
public final class FlavorBaseBehaviorModule_ProvideLoginPresenterFactory implements Factory<LoginMVP.Presenter> {
  private final FlavorBaseBehaviorModule module;

  private final Provider<FlavorBehavior> flavorBehaviorProvider;

  public FlavorBaseBehaviorModule_ProvideLoginPresenterFactory(FlavorBaseBehaviorModule module, Provider<FlavorBehavior> flavorBehaviorProvider) {
    this.module = module;
    this.flavorBehaviorProvider = flavorBehaviorProvider;
  }

  @Override
  public LoginMVP.Presenter get() {
    // Fetches a FlavorBehavior on each get(), so sharing depends on the provider's scope. A null
    // presenter from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLoginPresenter(flavorBehaviorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the arguments; no presenter is built here.
   */
  public static Factory<LoginMVP.Presenter> create(FlavorBaseBehaviorModule module, Provider<FlavorBehavior> flavorBehaviorProvider) {
    return new FlavorBaseBehaviorModule_ProvideLoginPresenterFactory(module, flavorBehaviorProvider);
  }
}
