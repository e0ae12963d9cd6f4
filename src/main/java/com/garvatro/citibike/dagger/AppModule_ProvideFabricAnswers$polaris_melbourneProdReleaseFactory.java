/*
 * Supplies the Crashlytics Answers instance by calling AppModule's
 * provideFabricAnswers$polaris_melbourneProdRelease on every get(), needing no other dependency
 * and throwing NullPointerException if the module returns null.
 */
package com.garvatro.citibike.dagger;

import com.crashlytics.android.answers.Answers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFabricAnswers$polaris_melbourneProdReleaseFactory implements Factory<Answers> {
  private final AppModule module;

  public AppModule_ProvideFabricAnswers$polaris_melbourneProdReleaseFactory(AppModule module) {  
    this.module = module;
  }

  @Override 
  public Answers get() {
    return Preconditions.checkNotNull(
        module.provideFabricAnswers$polaris_melbourneProdRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the factory typed as Factory<Answers>, so callers need not know this class name.
   */
  public static Factory<Answers> create(AppModule module) {  
    return new AppModule_ProvideFabricAnswers$polaris_melbourneProdReleaseFactory(module);
  }
}
