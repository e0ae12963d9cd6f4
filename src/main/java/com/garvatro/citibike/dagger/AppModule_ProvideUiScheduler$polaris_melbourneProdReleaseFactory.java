/*
 * Exposes the RxJava Scheduler returned by the module's
 * provideUiScheduler$polaris_melbourneProdRelease, with no dependencies beyond the module.
 */
package com.garvatro.citibike.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class AppModule_ProvideUiScheduler$polaris_melbourneProdReleaseFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvideUiScheduler$polaris_melbourneProdReleaseFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public Scheduler get() {  
    // The module is called once per get(), and a null scheduler is rejected with a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideUiScheduler$polaris_melbourneProdRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(AppModule module) {  
    return new AppModule_ProvideUiScheduler$polaris_melbourneProdReleaseFactory(module);
  }
}
