/*
 * Supplies a RideCodeMVP.Presenter by asking RideCodeActivityModule to build it from one value
 * drawn from each of six providers. The factory keeps no presenter, so every get call runs the
 * module method again. The static create method is a shortcut for the constructor.
 */
package com.garvatro.citibike.ui.ridecodes;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.prefs.RideCodesPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.main.RideDataProvider;
import com.garvatro.citibike.ui.map.ResProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RideCodeActivityModule_ProvideRideCodePresenterFactory
    implements Factory<RideCodeMVP.Presenter> {
  /**
   * Module instance whose provideRideCodePresenter does the actual construction.
   */
  private final RideCodeActivityModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<RideCodesPreferences> rideCodesPreferencesProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ResProvider> resourceProvider;

  private final Provider<MotivateLayerInteractor> motivateLayerInteractorProvider;

  private final Provider<RideDataProvider> rideProvider;

  /**
   * Stores the module and providers without calling them, so no dependency is resolved until get
   * runs.
   */
  public RideCodeActivityModule_ProvideRideCodePresenterFactory(
      RideCodeActivityModule module,
      Provider<Gson> gsonProvider,
      Provider<RideCodesPreferences> rideCodesPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ResProvider> resourceProvider,
      Provider<MotivateLayerInteractor> motivateLayerInteractorProvider,
      Provider<RideDataProvider> rideProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.rideCodesPreferencesProvider = rideCodesPreferencesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.resourceProvider = resourceProvider;
    this.motivateLayerInteractorProvider = motivateLayerInteractorProvider;
    this.rideProvider = rideProvider;
  }

  /**
   * Each provider is resolved once per call, in argument order: Gson, ride code prefs, user prefs,
   * ResProvider, interactor, ride data. A null result from the module throws NullPointerException
   * with the message below.
   */
  @Override
  public RideCodeMVP.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideRideCodePresenter(
            gsonProvider.get(),
            rideCodesPreferencesProvider.get(),
            userPreferencesProvider.get(),
            resourceProvider.get(),
            motivateLayerInteractorProvider.get(),
            rideProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; the component's initialize uses this to build the presenter provider.
   */
  public static Factory<RideCodeMVP.Presenter> create(
      RideCodeActivityModule module,
      Provider<Gson> gsonProvider,
      Provider<RideCodesPreferences> rideCodesPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ResProvider> resourceProvider,
      Provider<MotivateLayerInteractor> motivateLayerInteractorProvider,
      Provider<RideDataProvider> rideProvider) {
    return new RideCodeActivityModule_ProvideRideCodePresenterFactory(
        module,
        gsonProvider,
        rideCodesPreferencesProvider,
        userPreferencesProvider,
        resourceProvider,
        motivateLayerInteractorProvider,
        rideProvider);
  }
}
