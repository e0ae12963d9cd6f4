/*
 * Makes a WrenchReportMVP.Presenter by calling
 * WrenchReportActivityModule.provideWrenchReportPresenter with values taken from four providers.
 * The constructor only stores the providers, and each get() resolves all four again and calls the
 * module, so every call may build a new presenter unless the module returns a shared one.
 */
package com.garvatro.citibike.ui.wrenchreport;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.map.ResProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WrenchReportActivityModule_ProvideWrenchReportPresenterFactory
    implements Factory<WrenchReportMVP.Presenter> {
  private final WrenchReportActivityModule module;
  private final Provider<ConfigDataProvider> configDataProvider;
  private final Provider<ResProvider> resProvider;
  private final Provider<MotivateLayerInteractor> interactorProvider;
  private final Provider<UserPreferences> userPreferencesProvider;

  public WrenchReportActivityModule_ProvideWrenchReportPresenterFactory(
      WrenchReportActivityModule module,
      Provider<ConfigDataProvider> configDataProvider,
      Provider<ResProvider> resProvider,
      Provider<MotivateLayerInteractor> interactorProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.module = module;
    this.configDataProvider = configDataProvider;
    this.resProvider = resProvider;
    this.interactorProvider = interactorProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  /**
   * The providers are read in argument order: config, resources, interactor, then user
   * preferences. If the module returns null, this throws NullPointerException instead of passing
   * null on.
   */
  @Override
  public WrenchReportMVP.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideWrenchReportPresenter(
            configDataProvider.get(),
            resProvider.get(),
            interactorProvider.get(),
            userPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor. The arguments are not checked here, so a null provider shows
   * up only when get() runs.
   */
  public static Factory<WrenchReportMVP.Presenter> create(
      WrenchReportActivityModule module,
      Provider<ConfigDataProvider> configDataProvider,
      Provider<ResProvider> resProvider,
      Provider<MotivateLayerInteractor> interactorProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new WrenchReportActivityModule_ProvideWrenchReportPresenterFactory(
        module, configDataProvider, resProvider, interactorProvider, userPreferencesProvider);
  }
}
