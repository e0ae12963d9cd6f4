/*
 * Builds UnlockControllerImpl for Dagger from eight providers. The constructor and create only
 * store them. get calls each provider once, in a fixed order, and hands the results to a new
 * UnlockControllerImpl, so every get produces a separate controller. Whether the interactor,
 * member data, location classes, remote config, model, ride data and user controller are shared
 * between controllers depends on how those providers are scoped.
 */
package com.garvatro.citibike.controllers.unlock;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.data.providers.member.MemberData;
import com.garvatro.citibike.helpers.LocationHelper;
import com.garvatro.citibike.ui.main.MainMVP;
import com.garvatro.citibike.ui.main.RideDataProvider;
import com.garvatro.citibike.ui.map.LocationController;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnlockControllerImpl_Factory
    implements Factory<UnlockControllerImpl> {
  private final Provider<MotivateLayerInteractor> motivateLayerInteractorProvider;

  private final Provider<MemberData> memberDataProvider;

  private final Provider<LocationController> locationControllerProvider;

  /**
   * FirebaseRemoteConfig is injected like any other dependency, so the controller uses whatever
   * instance this provider returns.
   */
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  /**
   * Supplies MainMVP.MainModel as the sixth constructor argument. The next provider supplies
   * RideDataProvider as the seventh.
   */
  private final Provider<MainMVP.MainModel> modelProvider;

  private final Provider<RideDataProvider> rideDataProvider;

  private final Provider<UserController> userControllerProvider;

  public UnlockControllerImpl_Factory(
      Provider<MotivateLayerInteractor> motivateLayerInteractorProvider,
      Provider<MemberData> memberDataProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<MainMVP.MainModel> modelProvider,
      Provider<RideDataProvider> rideDataProvider,
      Provider<UserController> userControllerProvider) {
    this.motivateLayerInteractorProvider=motivateLayerInteractorProvider;
    this.memberDataProvider=memberDataProvider;
    this.locationControllerProvider=locationControllerProvider;
    this.firebaseRemoteConfigProvider=firebaseRemoteConfigProvider;
    this.locationHelperProvider=locationHelperProvider;
    this.modelProvider=modelProvider;
    this.rideDataProvider=rideDataProvider;
    this.userControllerProvider=userControllerProvider;
  }

  @Override
  public UnlockControllerImpl get(){
    // All eight providers are resolved before the controller exists. If one throws, no controller
    // is built, though the providers before it in the list may already have created their values.
    return new UnlockControllerImpl(motivateLayerInteractorProvider.get(),memberDataProvider.get(),locationControllerProvider.get(),firebaseRemoteConfigProvider.get(),locationHelperProvider.get(),modelProvider.get(),rideDataProvider.get(),userControllerProvider.get());
  }

  /**
   * Returns a new factory on each call, because each factory holds the specific providers passed
   * in.
   */
  public static Factory<UnlockControllerImpl> create(
      Provider<MotivateLayerInteractor> motivateLayerInteractorProvider,
      Provider<MemberData> memberDataProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<MainMVP.MainModel> modelProvider,
      Provider<RideDataProvider> rideDataProvider,
      Provider<UserController> userControllerProvider) {
    return new UnlockControllerImpl_Factory(motivateLayerInteractorProvider,memberDataProvider,locationControllerProvider,firebaseRemoteConfigProvider,locationHelperProvider,modelProvider,rideDataProvider,userControllerProvider);
  }
}
