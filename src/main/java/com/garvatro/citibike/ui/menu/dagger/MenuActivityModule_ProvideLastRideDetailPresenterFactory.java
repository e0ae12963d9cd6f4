/*
 * Produces a LastRideDetailMVP.Presenter by passing user preferences, a ResProvider and the
 * analytics controller to MenuActivityModule.provideLastRideDetailPresenter. All three are pulled
 * from their providers on every get(), and nothing is stored between calls, so each get() runs the
 * module method again.
 */
package com.garvatro.citibike.ui.menu.dagger;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.map.ResProvider;
import com.garvatro.citibike.ui.menu.mvp.LastRideDetailMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuActivityModule_ProvideLastRideDetailPresenterFactory
    implements Factory<LastRideDetailMVP.Presenter> {
  private final MenuActivityModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ResProvider> resProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  /**
   * Stores the module and providers as given, without null checks. A null one fails only when
   * get() uses it.
   */
  public MenuActivityModule_ProvideLastRideDetailPresenterFactory(
      MenuActivityModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ResProvider> resProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.resProvider = resProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  @Override
  public LastRideDetailMVP.Presenter get() {
    // Arguments are evaluated left to right: user preferences, then resources, then analytics. An
    // exception from one provider stops the rest and the module call. A null result from the
    // module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideLastRideDetailPresenter(
            userPreferencesProvider.get(), resProvider.get(), generalAnalyticsControllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, typed as the Factory interface.
   */
  public static Factory<LastRideDetailMVP.Presenter> create(
      MenuActivityModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ResProvider> resProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new MenuActivityModule_ProvideLastRideDetailPresenterFactory(
        module, userPreferencesProvider, resProvider, generalAnalyticsControllerProvider);
  }
}
