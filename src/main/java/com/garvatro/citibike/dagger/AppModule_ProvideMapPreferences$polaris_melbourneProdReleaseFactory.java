/*
 * Supplies MapPreferences by handing a Context to AppModule's
 * provideMapPreferences$polaris_melbourneProdRelease method. Every get() resolves the Context anew
 * and calls the module again; nothing is stored beyond the module and the provider.
 */
package com.garvatro.citibike.dagger;

import android.content.Context;

import com.garvatro.citibike.prefs.MapPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMapPreferences$polaris_melbourneProdReleaseFactory
    implements Factory<MapPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideMapPreferences$polaris_melbourneProdReleaseFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The module method must not return null; checkNotNull turns a null into a NullPointerException
   * with this message.
   */
  @Override
  public MapPreferences get() {
    return Preconditions.checkNotNull(
        module.provideMapPreferences$polaris_melbourneProdRelease(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapPreferences> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideMapPreferences$polaris_melbourneProdReleaseFactory(
        module, contextProvider);
  }
}
