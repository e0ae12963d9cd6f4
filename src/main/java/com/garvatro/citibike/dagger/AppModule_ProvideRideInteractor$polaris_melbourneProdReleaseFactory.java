/*
 * Supplies a RideDataProvider by passing a MotivateLayerInteractor and UserPreferences to
 * AppModule's provideRideInteractor$polaris_melbourneProdRelease method. The bound type is
 * RideDataProvider even though the module method and class names say RideInteractor. Both
 * providers are resolved on each get(), the interactor first, so every request reaches the module
 * again.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.main.RideDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRideInteractor$polaris_melbourneProdReleaseFactory
    implements Factory<RideDataProvider> {
  private final AppModule module;

  private final Provider<MotivateLayerInteractor> interactorProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public AppModule_ProvideRideInteractor$polaris_melbourneProdReleaseFactory(
      AppModule module,
      Provider<MotivateLayerInteractor> interactorProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  /**
   * A null result from the module is not passed on: checkNotNull throws NullPointerException with
   * the message below.
   */
  @Override
  public RideDataProvider get() {
    return Preconditions.checkNotNull(
        module.provideRideInteractor$polaris_melbourneProdRelease(
            interactorProvider.get(), userPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, taking the same arguments in the same order.
   */
  public static Factory<RideDataProvider> create(
      AppModule module,
      Provider<MotivateLayerInteractor> interactorProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new AppModule_ProvideRideInteractor$polaris_melbourneProdReleaseFactory(
        module, interactorProvider, userPreferencesProvider);
  }
}
