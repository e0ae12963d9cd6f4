/*
 * Builds a GoogleFitController for Dagger by taking a Context from its provider and passing it to
 * the module's provideGoogleFitController.
 */
package com.garvatro.citibike.dagger;

import android.content.Context;

import com.garvatro.citibike.helpers.GoogleFitController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideGoogleFitControllerFactory implements Factory<GoogleFitController> {
  private final ControllerModule module;

  private final Provider<Context> contextProvider;

  public ControllerModule_ProvideGoogleFitControllerFactory(ControllerModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleFitController get() {  
    // The Context is requested anew on each get(), and its binding decides which Context that is.
    // A null controller throws with the message below.
    return Preconditions.checkNotNull(
        module.provideGoogleFitController(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleFitController> create(ControllerModule module, Provider<Context> contextProvider) {  
    return new ControllerModule_ProvideGoogleFitControllerFactory(module, contextProvider);
  }
}
