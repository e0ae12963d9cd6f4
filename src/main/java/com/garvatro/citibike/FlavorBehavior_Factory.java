/*
 * Constructs a FlavorBehavior from the AppComponent the provider returns, then runs field
 * injection on that object before handing it out.
 */
package com.garvatro.citibike;

import com.garvatro.citibike.dagger.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new FlavorBehavior around the AppComponent on every get().
 */
public final class FlavorBehavior_Factory implements Factory<FlavorBehavior> {
  private final MembersInjector<FlavorBehavior> flavorBehaviorMembersInjector;

  private final Provider<AppComponent> appComponentProvider;

  public FlavorBehavior_Factory(
      MembersInjector<FlavorBehavior> flavorBehaviorMembersInjector, Provider<AppComponent> appComponentProvider) {
    this.flavorBehaviorMembersInjector = flavorBehaviorMembersInjector;
    this.appComponentProvider = appComponentProvider;
  }

  /**
   * Every call builds a fresh FlavorBehavior; nothing is cached here.
   */
  @Override
  public FlavorBehavior get() {
    // Field injection runs only after the constructor returns, so the constructor cannot use any
    // injected field yet. injectMembers returns the same instance it filled.
    return MembersInjectors.injectMembers(flavorBehaviorMembersInjector, new FlavorBehavior(appComponentProvider.get()));
  }

  public static Factory<FlavorBehavior> create(
      MembersInjector<FlavorBehavior> flavorBehaviorMembersInjector, Provider<AppComponent> appComponentProvider) {
    return new FlavorBehavior_Factory(flavorBehaviorMembersInjector, appComponentProvider);
  }
}
