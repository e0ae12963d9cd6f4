/*
 * Supplies CryptoHelper by resolving a Context from its provider and passing it to
 * AppModule.provideCryptoHelper on every get(), rejecting a null result with NullPointerException.
 */
package com.garvatro.citibike.dagger;

import android.content.Context;

import com.garvatro.citibike.helpers.CryptoHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCryptoHelperFactory implements Factory<CryptoHelper> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideCryptoHelperFactory(AppModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public CryptoHelper get() {
    // The Context is fetched on each call, so the factory keeps no reference to a Context between
    // calls.
    return Preconditions.checkNotNull(
        module.provideCryptoHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CryptoHelper> create(AppModule module, Provider<Context> contextProvider) {  
    return new AppModule_ProvideCryptoHelperFactory(module, contextProvider);
  }
}
