/*
 * Supplies a LocationSerializer by delegating to AppModule's
 * provideLocationSerializerConverter$polaris_melbourneProdRelease method; the module is the only
 * dependency because that method takes no arguments.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.api.LocationSerializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLocationSerializerConverter$polaris_melbourneProdReleaseFactory
    implements Factory<LocationSerializer> {
  private final AppModule module;

  public AppModule_ProvideLocationSerializerConverter$polaris_melbourneProdReleaseFactory(
      AppModule module) {
    this.module = module;
  }

  /**
   * No caching: every call invokes the module method, and a null return fails checkNotNull with a
   * NullPointerException.
   */
  @Override
  public LocationSerializer get() {
    return Preconditions.checkNotNull(
        module.provideLocationSerializerConverter$polaris_melbourneProdRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationSerializer> create(AppModule module) {
    return new AppModule_ProvideLocationSerializerConverter$polaris_melbourneProdReleaseFactory(
        module);
  }
}
