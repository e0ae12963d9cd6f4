/*
 * Hands out the LoginHelper returned by the module's provideLoginHelper, fed with a FlavorBehavior
 * taken from the provider.
 */
package com.garvatro.citibike;

import com.garvatro.citibike.helpers.LoginHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the LoginHelper held by FlavorBehavior.
 */
public final class FlavorBaseBehaviorModule_ProvideLoginHelperFactory implements Factory<LoginHelper> {
  private final FlavorBaseBehaviorModule module;

  private final Provider<FlavorBehavior> flavorBehaviorProvider;

  public FlavorBaseBehaviorModule_ProvideLoginHelperFactory(FlavorBaseBehaviorModule module, Provider<FlavorBehavior> flavorBehaviorProvider) {
    this.module = module;
    this.flavorBehaviorProvider = flavorBehaviorProvider;
  }

  @Override
  public LoginHelper get() {
    // A FlavorBehavior is requested on each get(). A null LoginHelper from the module is turned
    // into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLoginHelper(flavorBehaviorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the arguments; nothing is resolved until get().
   */
  public static Factory<LoginHelper> create(FlavorBaseBehaviorModule module, Provider<FlavorBehavior> flavorBehaviorProvider) {
    return new FlavorBaseBehaviorModule_ProvideLoginHelperFactory(module, flavorBehaviorProvider);
  }
}
