/*
 * Builds InterstitialControllerImpl for Dagger from five providers, one per constructor argument.
 * create and the constructor only store the providers. Each get call asks every provider for a
 * value and passes the results to a new controller, so each get yields a separate controller.
 * Whether the dependencies are shared between controllers follows the providers' own scopes, not
 * this factory.
 */
package com.garvatro.citibike.controllers.interstitial;

import com.garvatro.citibike.controllers.interfaces.AlertsController;
import com.garvatro.citibike.controllers.takeover.TakeOverController;
import com.garvatro.citibike.ui.groupride.GroupRideMVP;
import com.garvatro.citibike.ui.main.MainMVP;
import com.garvatro.citibike.ui.map.ResProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterstitialControllerImpl_Factory
    implements Factory<InterstitialControllerImpl> {
  private final Provider<ResProvider> resProvider;

  /**
   * Supplies a MainMVP.MainModel, which is passed as the controller's second constructor argument.
   */
  private final Provider<MainMVP.MainModel> userPreferencesProvider;

  private final Provider<TakeOverController> takeOverControllerProvider;

  private final Provider<AlertsController> alertsControllerProvider;

  private final Provider<GroupRideMVP.GroupRideController> groupRideControllerProvider;

  public InterstitialControllerImpl_Factory(Provider<ResProvider> resProvider,
      Provider<MainMVP.MainModel> userPreferencesProvider,
      Provider<TakeOverController> takeOverControllerProvider,
      Provider<AlertsController> alertsControllerProvider,
      Provider<GroupRideMVP.GroupRideController> groupRideControllerProvider) {
    this.resProvider=resProvider;
    this.userPreferencesProvider=userPreferencesProvider;
    this.takeOverControllerProvider=takeOverControllerProvider;
    this.alertsControllerProvider=alertsControllerProvider;
    this.groupRideControllerProvider=groupRideControllerProvider;
  }

  @Override
  public InterstitialControllerImpl get(){
    // Providers are queried here rather than in create, so no dependency is built until a
    // controller is requested. Arguments go in the constructor's declared order.
    return new InterstitialControllerImpl(resProvider.get(),userPreferencesProvider.get(),takeOverControllerProvider.get(),alertsControllerProvider.get(),groupRideControllerProvider.get());
  }

  public static Factory<InterstitialControllerImpl> create(
      Provider<ResProvider> resProvider,
      Provider<MainMVP.MainModel> userPreferencesProvider,
      Provider<TakeOverController> takeOverControllerProvider,
      Provider<AlertsController> alertsControllerProvider,
      Provider<GroupRideMVP.GroupRideController> groupRideControllerProvider) {
    // Returns a new factory on each call, because this factory holds the caller's providers and
    // cannot be one shared instance.
    return new InterstitialControllerImpl_Factory(resProvider,userPreferencesProvider,takeOverControllerProvider,alertsControllerProvider,groupRideControllerProvider);
  }
}
