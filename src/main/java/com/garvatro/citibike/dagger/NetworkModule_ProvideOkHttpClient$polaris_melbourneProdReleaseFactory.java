/*
 * Supplies an OkHttpClient.Builder by calling
 * NetworkModule.provideOkHttpClient$polaris_melbourneProdRelease with no dependencies. Despite the
 * method name, the value handed out is a builder, and a null result raises a NullPointerException.
 */
package com.garvatro.citibike.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClient$polaris_melbourneProdReleaseFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  public NetworkModule_ProvideOkHttpClient$polaris_melbourneProdReleaseFactory(
      NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient$polaris_melbourneProdRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient.Builder> create(NetworkModule module) {
    return new NetworkModule_ProvideOkHttpClient$polaris_melbourneProdReleaseFactory(module);
  }
}
