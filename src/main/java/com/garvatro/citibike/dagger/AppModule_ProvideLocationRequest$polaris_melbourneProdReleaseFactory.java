/*
 * Supplies a LocationRequest by calling AppModule's
 * provideLocationRequest$polaris_melbourneProdRelease method, which takes no arguments, so the
 * factory holds only the module.
 */
package com.garvatro.citibike.dagger;

import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLocationRequest$polaris_melbourneProdReleaseFactory
    implements Factory<LocationRequest> {
  private final AppModule module;

  public AppModule_ProvideLocationRequest$polaris_melbourneProdReleaseFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Calls the module afresh on each get(); a null result raises NullPointerException instead of
   * being returned.
   */
  @Override
  public LocationRequest get() {
    return Preconditions.checkNotNull(
        module.provideLocationRequest$polaris_melbourneProdRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationRequest> create(AppModule module) {
    return new AppModule_ProvideLocationRequest$polaris_melbourneProdReleaseFactory(module);
  }
}
