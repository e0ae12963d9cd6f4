/*
 * Produces UserPreferences for injection by fetching a Context and a Gson from their providers and
 * passing both to provideUserPreferences$polaris_melbourneProdRelease on the module. No result is
 * stored, so each get() returns whatever the module gives on that call.
 */
package com.garvatro.citibike.dagger;

import android.content.Context;

import com.garvatro.citibike.prefs.UserPreferences;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserPreferences$polaris_melbourneProdReleaseFactory implements Factory<UserPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideUserPreferences$polaris_melbourneProdReleaseFactory(AppModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserPreferences get() {  
    // The context is obtained before Gson. The null check turns a null module result into an
    // immediate NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUserPreferences$polaris_melbourneProdRelease(contextProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserPreferences> create(AppModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {  
    return new AppModule_ProvideUserPreferences$polaris_melbourneProdReleaseFactory(module, contextProvider, gsonProvider);
  }
}
