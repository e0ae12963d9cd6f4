/*
 * Builds an NfcController from user preferences, a ConfigDataProvider and a MapDataProvider by
 * handing them to ControllerModule.provideNfcController on each get() call. Construction stores
 * the three providers and the module without calling any of them.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.data.MapDataProvider;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.map.NfcController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideNfcControllerFactory implements Factory<NfcController> {
  private final ControllerModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * This field is the Provider wrapping the ConfigDataProvider and is called once per get().
   */
  private final Provider<ConfigDataProvider> configDataProvider;

  private final Provider<MapDataProvider> mapDataProvider;

  public ControllerModule_ProvideNfcControllerFactory(ControllerModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ConfigDataProvider> configDataProvider, Provider<MapDataProvider> mapDataProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.configDataProvider = configDataProvider;
    this.mapDataProvider = mapDataProvider;
  }

  @Override
  public NfcController get() {
    // User preferences are obtained first, then config and map data. A null result raises
    // NullPointerException with the message given here.
    return Preconditions.checkNotNull(
        module.provideNfcController(
            userPreferencesProvider.get(), configDataProvider.get(), mapDataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NfcController> create(ControllerModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ConfigDataProvider> configDataProvider, Provider<MapDataProvider> mapDataProvider) {
    return new ControllerModule_ProvideNfcControllerFactory(module, userPreferencesProvider, configDataProvider, mapDataProvider);
  }
}
