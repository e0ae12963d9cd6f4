/*
 * Creates the motivate-layer interactor by combining the motivate-layer service, a telemetry
 * helper, a resource provider, a Gson instance and user preferences through
 * NetworkModule.provideMotivateLayerInteractor$polaris_melbourneProdRelease. The five providers
 * are stored at construction and queried only inside get. The dollar-suffixed module method is
 * called by its exact name, so renaming it in NetworkModule requires the same change here.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.api.motivateLayer.MotivateLayerService;
import com.garvatro.citibike.helpers.TelemetryHelper;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.map.ResProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideMotivateLayerInteractor$polaris_melbourneProdReleaseFactory implements Factory<MotivateLayerInteractor> {
  private final NetworkModule module;
  private final Provider<MotivateLayerService> motivateLayerServiceProvider;
  private final Provider<TelemetryHelper> telemetryHelperProvider;
  /**
   * This field lacks the Provider suffix the other fields use, yet like them it holds a Provider,
   * here of ResProvider.
   */
  private final Provider<ResProvider> resProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<UserPreferences> userPreferencesProvider;

  public NetworkModule_ProvideMotivateLayerInteractor$polaris_melbourneProdReleaseFactory(
      NetworkModule module,
      Provider<MotivateLayerService> motivateLayerServiceProvider,
      Provider<TelemetryHelper> telemetryHelperProvider, Provider<ResProvider> resProvider,
      Provider<Gson> gsonProvider, Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.motivateLayerServiceProvider = motivateLayerServiceProvider;
    this.telemetryHelperProvider = telemetryHelperProvider;
    this.resProvider = resProvider;
    this.gsonProvider = gsonProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public MotivateLayerInteractor get() {
    // All five providers are asked for instances on every call, in parameter order. A null
    // interactor from the module makes checkNotNull throw a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideMotivateLayerInteractor$polaris_melbourneProdRelease(motivateLayerServiceProvider.get(), telemetryHelperProvider.get(), resProvider.get(), gsonProvider.get(), userPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor taking the same arguments in the same order.
   */
  public static Factory<MotivateLayerInteractor> create(NetworkModule module,
      Provider<MotivateLayerService> motivateLayerServiceProvider,
      Provider<TelemetryHelper> telemetryHelperProvider, Provider<ResProvider> resProvider,
      Provider<Gson> gsonProvider, Provider<UserPreferences> userPreferencesProvider) {
    return new NetworkModule_ProvideMotivateLayerInteractor$polaris_melbourneProdReleaseFactory(module, motivateLayerServiceProvider, telemetryHelperProvider, resProvider, gsonProvider, userPreferencesProvider);
  }
}
