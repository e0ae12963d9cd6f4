/*
 * Builds the MotivateLayerService by passing an OkHttpClient builder, a request interceptor and a
 * Gson instance to NetworkModule.provideMotivateLayerService$polaris_melbourneProdRelease. The
 * builder comes from its own provider, so the module method receives an OkHttpClient.Builder
 * rather than a built client.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.api.MotivateLayerServiceRequestInterceptor;
import com.garvatro.citibike.api.motivateLayer.MotivateLayerService;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideMotivateLayerService$polaris_melbourneProdReleaseFactory implements Factory<MotivateLayerService> {
  private final NetworkModule module;
  /**
   * This holds a provider of an OkHttpClient.Builder, not of an OkHttpClient, and each get here
   * draws one builder from it.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;
  private final Provider<MotivateLayerServiceRequestInterceptor> motivateLayerServiceRequestInterceptorProvider;
  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideMotivateLayerService$polaris_melbourneProdReleaseFactory(
      NetworkModule module, Provider<OkHttpClient.Builder> builderProvider,
      Provider<MotivateLayerServiceRequestInterceptor> motivateLayerServiceRequestInterceptorProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.motivateLayerServiceRequestInterceptorProvider = motivateLayerServiceRequestInterceptorProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MotivateLayerService get() {
    // The builder, interceptor and Gson are fetched in that order on every call. A null service
    // from the module raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideMotivateLayerService$polaris_melbourneProdRelease(builderProvider.get(), motivateLayerServiceRequestInterceptorProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MotivateLayerService> create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<MotivateLayerServiceRequestInterceptor> motivateLayerServiceRequestInterceptorProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideMotivateLayerService$polaris_melbourneProdReleaseFactory(module, builderProvider, motivateLayerServiceRequestInterceptorProvider, gsonProvider);
  }
}
