/*
 * Supplies an InterstitialController by collecting a resource provider, user preferences and
 * takeover, alerts and group ride controllers from their own providers and handing them to
 * ControllerModule.provideInterstitialController. Nothing is cached here: every get() asks each
 * provider again and calls the module method again, so whether callers share one instance is
 * decided by the providers and the module, not by this class.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.controllers.interfaces.AlertsController;
import com.garvatro.citibike.controllers.interstitial.InterstitialController;
import com.garvatro.citibike.controllers.takeover.TakeOverController;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.groupride.GroupRideMVP;
import com.garvatro.citibike.ui.map.ResProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideInterstitialControllerFactory implements Factory<InterstitialController> {
  /**
   * Module instance whose method does the actual building; this class only gathers the arguments
   * and null-checks the result.
   */
  private final ControllerModule module;

  private final Provider<ResProvider> resProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<TakeOverController> takeOverControllerProvider;

  private final Provider<AlertsController> alertsControllerProvider;

  private final Provider<GroupRideMVP.GroupRideController> groupRideControllerProvider;

  /**
   * Only stores the references and calls no provider, so dependencies are resolved lazily on each
   * get().
   */
  public ControllerModule_ProvideInterstitialControllerFactory(ControllerModule module,
      Provider<ResProvider> resProvider, Provider<UserPreferences> userPreferencesProvider,
      Provider<TakeOverController> takeOverControllerProvider,
      Provider<AlertsController> alertsControllerProvider,
      Provider<GroupRideMVP.GroupRideController> groupRideControllerProvider) {
    this.module = module;
    this.resProvider = resProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.takeOverControllerProvider = takeOverControllerProvider;
    this.alertsControllerProvider = alertsControllerProvider;
    this.groupRideControllerProvider = groupRideControllerProvider;
  }

  @Override
  public InterstitialController get() {
    // Java evaluates the five provider calls left to right. If the third,
    // takeOverControllerProvider, throws, the first two objects have already been obtained and the
    // module method never runs. A null from the module throws NullPointerException with the
    // message given here.
    return Preconditions.checkNotNull(
        module.provideInterstitialController(
            resProvider.get(), userPreferencesProvider.get(), takeOverControllerProvider.get(), alertsControllerProvider.get(), groupRideControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InterstitialController> create(ControllerModule module,
      Provider<ResProvider> resProvider, Provider<UserPreferences> userPreferencesProvider,
      Provider<TakeOverController> takeOverControllerProvider,
      Provider<AlertsController> alertsControllerProvider,
      Provider<GroupRideMVP.GroupRideController> groupRideControllerProvider) {
    return new ControllerModule_ProvideInterstitialControllerFactory(module, resProvider, userPreferencesProvider, takeOverControllerProvider, alertsControllerProvider, groupRideControllerProvider);
  }
}
