/*
 * Supplies RideCodesPreferences by passing a Context to AppModule's
 * provideRideCodesPreferences$polaris_melbourneProdRelease method. The Context provider is asked
 * on every get() and the module is called each time; this class keeps no instance of its own.
 */
package com.garvatro.citibike.dagger;

import android.content.Context;

import com.garvatro.citibike.prefs.RideCodesPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRideCodesPreferences$polaris_melbourneProdReleaseFactory
    implements Factory<RideCodesPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideRideCodesPreferences$polaris_melbourneProdReleaseFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * checkNotNull rejects a null return from the module with a NullPointerException and the message
   * below.
   */
  @Override
  public RideCodesPreferences get() {
    return Preconditions.checkNotNull(
        module.provideRideCodesPreferences$polaris_melbourneProdRelease(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RideCodesPreferences> create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideRideCodesPreferences$polaris_melbourneProdReleaseFactory(
        module, contextProvider);
  }
}
