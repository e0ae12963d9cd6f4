/*
 * Hands Dagger the Context that AppModule.activityContext() returns, calling the module afresh on
 * each get() with no caching of its own; a null result is rejected with a NullPointerException
 * carrying the message below.
 */
package com.garvatro.citibike.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the application Context kept by AppModule.
 */
public final class AppModule_ActivityContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ActivityContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.activityContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new AppModule_ActivityContextFactory(module);
  }
}
