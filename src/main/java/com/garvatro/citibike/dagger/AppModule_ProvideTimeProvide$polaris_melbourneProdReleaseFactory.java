/*
 * Hands Dagger the TimeProvider returned by the module's
 * provideTimeProvide$polaris_melbourneProdRelease method. That method takes no inputs, so the
 * factory needs only the module.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.interfaces.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideTimeProvide$polaris_melbourneProdReleaseFactory implements Factory<TimeProvider> {
  private final AppModule module;

  public AppModule_ProvideTimeProvide$polaris_melbourneProdReleaseFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public TimeProvider get() {  
    // Each call invokes the module again, and a null return throws instead of being injected.
    return Preconditions.checkNotNull(
        module.provideTimeProvide$polaris_melbourneProdRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimeProvider> create(AppModule module) {  
    return new AppModule_ProvideTimeProvide$polaris_melbourneProdReleaseFactory(module);
  }
}
