/*
 * Supplies a MenuMVP.Presenter for the logged-in menu by calling
 * MenuActivityModule.provideMenuLoggedInPresenter with five dependencies. These are user
 * preferences, a ResProvider, a FirebaseEventHelper, the analytics controller and a
 * UserController. Each get() asks every provider for its value and then calls the module method,
 * keeping nothing between calls. A null presenter is turned into an immediate
 * NullPointerException.
 */
package com.garvatro.citibike.ui.menu.dagger;

import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.helpers.analytics.FirebaseEventHelper;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.map.ResProvider;
import com.garvatro.citibike.ui.menu.mvp.MenuMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuActivityModule_ProvideMenuLoggedInPresenterFactory
    implements Factory<MenuMVP.Presenter> {
  private final MenuActivityModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ResProvider> resProvider;

  private final Provider<FirebaseEventHelper> firebaseEventHelperProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  private final Provider<UserController> userControllerProvider;

  /**
   * Keeps the module and the five providers exactly as passed, without null checks. A null
   * argument surfaces only when get() dereferences it.
   */
  public MenuActivityModule_ProvideMenuLoggedInPresenterFactory(
      MenuActivityModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ResProvider> resProvider,
      Provider<FirebaseEventHelper> firebaseEventHelperProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider,
      Provider<UserController> userControllerProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.resProvider = resProvider;
    this.firebaseEventHelperProvider = firebaseEventHelperProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
    this.userControllerProvider = userControllerProvider;
  }

  @Override
  public MenuMVP.Presenter get() {
    // Java evaluates the five provider calls left to right in the listed order. If, for example,
    // firebaseEventHelperProvider throws, the analytics and user controller providers are never
    // asked and the module method does not run. A null return from the module throws with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideMenuLoggedInPresenter(
            userPreferencesProvider.get(),
            resProvider.get(),
            firebaseEventHelperProvider.get(),
            generalAnalyticsControllerProvider.get(),
            userControllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but the result is typed as Factory. The parameter order must
   * match the constructor's, since several providers are passed positionally.
   */
  public static Factory<MenuMVP.Presenter> create(
      MenuActivityModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ResProvider> resProvider,
      Provider<FirebaseEventHelper> firebaseEventHelperProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider,
      Provider<UserController> userControllerProvider) {
    return new MenuActivityModule_ProvideMenuLoggedInPresenterFactory(
        module,
        userPreferencesProvider,
        resProvider,
        firebaseEventHelperProvider,
        generalAnalyticsControllerProvider,
        userControllerProvider);
  }
}
