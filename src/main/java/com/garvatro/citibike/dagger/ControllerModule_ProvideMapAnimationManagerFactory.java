/*
 * Creates a MapAnimationManager from MapPreferences alone: get() fetches the preferences from its
 * provider and passes them to ControllerModule.provideMapAnimationManager, with no caching between
 * calls.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.animations.MapAnimationManager;
import com.garvatro.citibike.prefs.MapPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideMapAnimationManagerFactory implements Factory<MapAnimationManager> {
  private final ControllerModule module;

  private final Provider<MapPreferences> mapPreferencesProvider;

  public ControllerModule_ProvideMapAnimationManagerFactory(ControllerModule module,
      Provider<MapPreferences> mapPreferencesProvider) {
    this.module = module;
    this.mapPreferencesProvider = mapPreferencesProvider;
  }

  @Override
  public MapAnimationManager get() {
    // Preferences are fetched on every call. A null returned by the module throws
    // NullPointerException carrying the message given here rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideMapAnimationManager(mapPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapAnimationManager> create(ControllerModule module,
      Provider<MapPreferences> mapPreferencesProvider) {
    return new ControllerModule_ProvideMapAnimationManagerFactory(module, mapPreferencesProvider);
  }
}
