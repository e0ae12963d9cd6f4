/*
 * Supplies RideTrackingPreferences by passing a Context to AppModule's
 * provideRideTrackingPreferences$polaris_melbourneProdRelease method. Each get() resolves the
 * Context through contextProvider and calls the module once; no instance is held here.
 */
package com.garvatro.citibike.dagger;

import android.content.Context;

import com.garvatro.citibike.prefs.RideTrackingPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRideTrackingPreferences$polaris_melbourneProdReleaseFactory
    implements Factory<RideTrackingPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideRideTrackingPreferences$polaris_melbourneProdReleaseFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * If the module returns null, checkNotNull throws NullPointerException with the message below,
   * so callers never receive null.
   */
  @Override
  public RideTrackingPreferences get() {
    return Preconditions.checkNotNull(
        module.provideRideTrackingPreferences$polaris_melbourneProdRelease(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the public constructor.
   */
  public static Factory<RideTrackingPreferences> create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideRideTrackingPreferences$polaris_melbourneProdReleaseFactory(
        module, contextProvider);
  }
}
