/*
 * Supplies an RxJava Scheduler through AppModule's
 * provideNetworkScheduler$polaris_melbourneProdRelease method, which takes no arguments.
 */
package com.garvatro.citibike.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class AppModule_ProvideNetworkScheduler$polaris_melbourneProdReleaseFactory
    implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvideNetworkScheduler$polaris_melbourneProdReleaseFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Calls the module on each request with no caching here, and throws NullPointerException if it
   * yields a null Scheduler.
   */
  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(
        module.provideNetworkScheduler$polaris_melbourneProdRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(AppModule module) {
    return new AppModule_ProvideNetworkScheduler$polaris_melbourneProdReleaseFactory(module);
  }
}
