/*
 * Supplies a LocationHelper by handing a Context to AppModule's
 * provideLocationHelper$polaris_melbourneProdRelease method. Nothing is cached here: each get()
 * asks contextProvider for a Context and calls the module again.
 */
package com.garvatro.citibike.dagger;

import android.content.Context;

import com.garvatro.citibike.helpers.LocationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocationHelper$polaris_melbourneProdReleaseFactory
    implements Factory<LocationHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideLocationHelper$polaris_melbourneProdReleaseFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Throws NullPointerException with the given message if the module method returns null.
   */
  @Override
  public LocationHelper get() {
    return Preconditions.checkNotNull(
        module.provideLocationHelper$polaris_melbourneProdRelease(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor; it builds the same factory and returns it typed as
   * Factory.
   */
  public static Factory<LocationHelper> create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideLocationHelper$polaris_melbourneProdReleaseFactory(
        module, contextProvider);
  }
}
