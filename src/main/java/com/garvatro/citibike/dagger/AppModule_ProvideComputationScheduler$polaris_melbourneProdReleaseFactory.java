/*
 * Supplies an rx Scheduler for computation work by calling AppModule's
 * provideComputationScheduler$polaris_melbourneProdRelease on each get(), throwing
 * NullPointerException if the module returns null.
 */
package com.garvatro.citibike.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class AppModule_ProvideComputationScheduler$polaris_melbourneProdReleaseFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvideComputationScheduler$polaris_melbourneProdReleaseFactory(AppModule module) {  
    this.module = module;
  }

  /**
   * Holds no state besides the module, so repeated get() calls return whatever the module returns
   * each time.
   */
  @Override 
  public Scheduler get() {
    return Preconditions.checkNotNull(
        module.provideComputationScheduler$polaris_melbourneProdRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(AppModule module) {  
    return new AppModule_ProvideComputationScheduler$polaris_melbourneProdReleaseFactory(module);
  }
}
