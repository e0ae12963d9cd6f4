/*
 * Supplies a LocationController by fetching a Context, a LocationRequest and a resource provider
 * and passing them to ControllerModule.provideLocationController on each get() call, with no
 * caching of its own. Because a Dagger Factory is a Provider, this class fits wherever another
 * factory in this package takes a Provider<LocationController>.
 */
package com.garvatro.citibike.dagger;

import android.content.Context;

import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.map.ResProvider;
import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideLocationControllerFactory implements Factory<LocationController> {
  private final ControllerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocationRequest> locationRequestProvider;

  private final Provider<ResProvider> resProvider;

  public ControllerModule_ProvideLocationControllerFactory(ControllerModule module,
      Provider<Context> contextProvider, Provider<LocationRequest> locationRequestProvider,
      Provider<ResProvider> resProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.locationRequestProvider = locationRequestProvider;
    this.resProvider = resProvider;
  }

  @Override
  public LocationController get() {
    // Providers are called in the order context, request, resources on every call. A null from the
    // module becomes a NullPointerException instead of a returned null.
    return Preconditions.checkNotNull(
        module.provideLocationController(
            contextProvider.get(), locationRequestProvider.get(), resProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationController> create(ControllerModule module,
      Provider<Context> contextProvider, Provider<LocationRequest> locationRequestProvider,
      Provider<ResProvider> resProvider) {
    return new ControllerModule_ProvideLocationControllerFactory(module, contextProvider, locationRequestProvider, resProvider);
  }
}
