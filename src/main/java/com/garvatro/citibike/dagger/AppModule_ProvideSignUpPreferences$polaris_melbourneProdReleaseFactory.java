/*
 * Builds SignUpPreferences for Dagger by passing a Context and a Gson, each taken from its
 * provider, to the module's provideSignUpPreferences$polaris_melbourneProdRelease method. Nothing
 * is cached here, so every get() asks the module for a new value.
 */
package com.garvatro.citibike.dagger;

import android.content.Context;

import com.garvatro.citibike.prefs.SignUpPreferences;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSignUpPreferences$polaris_melbourneProdReleaseFactory implements Factory<SignUpPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideSignUpPreferences$polaris_melbourneProdReleaseFactory(AppModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SignUpPreferences get() {  
    // The context is requested before Gson. A null from the module stops here with a
    // NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        module.provideSignUpPreferences$polaris_melbourneProdRelease(contextProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignUpPreferences> create(AppModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {  
    return new AppModule_ProvideSignUpPreferences$polaris_melbourneProdReleaseFactory(module, contextProvider, gsonProvider);
  }
}
