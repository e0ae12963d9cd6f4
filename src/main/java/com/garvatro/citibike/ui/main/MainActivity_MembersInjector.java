/*
 * Fills ten injected fields of a MainActivity from providers that are fixed at construction.
 * Nothing happens until injectMembers is called with an activity. Each call then asks every
 * provider for a value and assigns it straight to the matching field. Because the assignment comes
 * from another class in the package, those fields cannot be private, and the activity should not
 * use them before injection.
 */
package com.garvatro.citibike.ui.main;

import com.garvatro.citibike.RateAppController;
import com.garvatro.citibike.SmartBikeController;
import com.garvatro.citibike.animations.MapAnimationManager;
import com.garvatro.citibike.helpers.LocationHelper;
import com.garvatro.citibike.helpers.analytics.FirebaseEventHelper;
import com.garvatro.citibike.ui.map.DetailManager;
import com.garvatro.citibike.ui.map.NfcController;
import com.garvatro.citibike.ui.map.RideInProgressManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * One provider per injected field, final so the sources cannot change after construction.
   */
  private final Provider<MainMVP.Presenter> presenterProvider;

  private final Provider<DetailManager> detailManagerProvider;

  private final Provider<RideInProgressManager> rideInProgressManagerProvider;

  private final Provider<MapAnimationManager> animationManagerProvider;

  private final Provider<NfcController> nfcControllerProvider;

  private final Provider<SmartBikeController> smartBikeControllerProvider;

  private final Provider<RateAppController> rateAppControllerProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<GroupRideView> groupRideViewProvider;

  private final Provider<FirebaseEventHelper> firebaseEventHelperProvider;

  /**
   * Stores the providers without calling get on any of them, so no dependency is created when the
   * injector is built.
   */
  public MainActivity_MembersInjector(
      Provider<MainMVP.Presenter> presenterProvider,
      Provider<DetailManager> detailManagerProvider,
      Provider<RideInProgressManager> rideInProgressManagerProvider,
      Provider<MapAnimationManager> animationManagerProvider,
      Provider<NfcController> nfcControllerProvider,
      Provider<SmartBikeController> smartBikeControllerProvider,
      Provider<RateAppController> rateAppControllerProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<GroupRideView> groupRideViewProvider,
      Provider<FirebaseEventHelper> firebaseEventHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.detailManagerProvider = detailManagerProvider;
    this.rideInProgressManagerProvider = rideInProgressManagerProvider;
    this.animationManagerProvider = animationManagerProvider;
    this.nfcControllerProvider = nfcControllerProvider;
    this.smartBikeControllerProvider = smartBikeControllerProvider;
    this.rateAppControllerProvider = rateAppControllerProvider;
    this.locationHelperProvider = locationHelperProvider;
    this.groupRideViewProvider = groupRideViewProvider;
    this.firebaseEventHelperProvider = firebaseEventHelperProvider;
  }

  /**
   * Static entry point that forwards its ten providers to the constructor in the same order. Each
   * parameter has a distinct Provider type, so passing two in the wrong order fails to compile.
   */
  public static MembersInjector<MainActivity> create(
      Provider<MainMVP.Presenter> presenterProvider,
      Provider<DetailManager> detailManagerProvider,
      Provider<RideInProgressManager> rideInProgressManagerProvider,
      Provider<MapAnimationManager> animationManagerProvider,
      Provider<NfcController> nfcControllerProvider,
      Provider<SmartBikeController> smartBikeControllerProvider,
      Provider<RateAppController> rateAppControllerProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<GroupRideView> groupRideViewProvider,
      Provider<FirebaseEventHelper> firebaseEventHelperProvider) {
    return new MainActivity_MembersInjector(presenterProvider, detailManagerProvider, rideInProgressManagerProvider, animationManagerProvider, nfcControllerProvider, smartBikeControllerProvider, rateAppControllerProvider, locationHelperProvider, groupRideViewProvider, firebaseEventHelperProvider);
  }

  /**
   * Assigns fields in declaration order. If a provider throws, the fields before it are already
   * set and the ones after it stay unset.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // Rejects null with a NullPointerException and a message before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get may return a new or a shared object, depending on how that provider is bound. The
    // injector caches nothing, so injecting two activities asks every provider twice.
    instance.presenter = presenterProvider.get();
    instance.detailManager = detailManagerProvider.get();
    instance.rideInProgressManager = rideInProgressManagerProvider.get();
    instance.animationManager = animationManagerProvider.get();
    instance.nfcController = nfcControllerProvider.get();
    instance.smartBikeController = smartBikeControllerProvider.get();
    instance.rateAppController = rateAppControllerProvider.get();
    instance.locationHelper = locationHelperProvider.get();
    instance.groupRideView = groupRideViewProvider.get();
    instance.firebaseEventHelper = firebaseEventHelperProvider.get();
  }
}
