/*
 * Supplies DataUpdatesPreferences by passing a Context from its provider to AppModule's
 * provideDataUpdatesPreferences$polaris_melbourneProdRelease each time get() is called.
 */
package com.garvatro.citibike.dagger;

import android.content.Context;

import com.garvatro.citibike.prefs.DataUpdatesPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataUpdatesPreferences$polaris_melbourneProdReleaseFactory implements Factory<DataUpdatesPreferences> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideDataUpdatesPreferences$polaris_melbourneProdReleaseFactory(AppModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public DataUpdatesPreferences get() {
    // Nothing is memoized here: two get() calls make two module calls, and a null result from
    // either throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDataUpdatesPreferences$polaris_melbourneProdRelease(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static creator used in place of the constructor; it only wraps the module and the provider.
   */
  public static Factory<DataUpdatesPreferences> create(AppModule module, Provider<Context> contextProvider) {  
    return new AppModule_ProvideDataUpdatesPreferences$polaris_melbourneProdReleaseFactory(module, contextProvider);
  }
}
