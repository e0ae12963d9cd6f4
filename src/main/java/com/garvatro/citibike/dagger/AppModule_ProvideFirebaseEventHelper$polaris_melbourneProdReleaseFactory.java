/*
 * Supplies FirebaseEventHelper by resolving a Context from its provider and passing it to
 * AppModule's provideFirebaseEventHelper$polaris_melbourneProdRelease.
 */
package com.garvatro.citibike.dagger;

import android.content.Context;

import com.garvatro.citibike.helpers.analytics.FirebaseEventHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFirebaseEventHelper$polaris_melbourneProdReleaseFactory implements Factory<FirebaseEventHelper> {
  private final AppModule module;
  /**
   * Kept as a provider so the Context is looked up when get() runs rather than when the factory is
   * built.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideFirebaseEventHelper$polaris_melbourneProdReleaseFactory(AppModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public FirebaseEventHelper get() {
    // A null helper from the module stops here with NullPointerException instead of reaching the
    // code that injected it.
    return Preconditions.checkNotNull(
        module.provideFirebaseEventHelper$polaris_melbourneProdRelease(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseEventHelper> create(AppModule module, Provider<Context> contextProvider) {  
    return new AppModule_ProvideFirebaseEventHelper$polaris_melbourneProdReleaseFactory(module, contextProvider);
  }
}
