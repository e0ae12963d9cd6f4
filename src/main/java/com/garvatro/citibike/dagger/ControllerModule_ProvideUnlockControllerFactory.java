/*
 * Supplies an UnlockController, the widest of these factories, by combining eight dependencies.
 * They are the API interactor, member data, the location controller and helper, remote config, the
 * main screen model, ride data and a UserController. All eight are held as providers and resolved
 * only inside get(). Each get() resolves every provider again and calls the module once more, and
 * nothing is cached in this class.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.controllers.unlock.UnlockController;
import com.garvatro.citibike.data.providers.member.MemberData;
import com.garvatro.citibike.helpers.LocationHelper;
import com.garvatro.citibike.ui.main.MainMVP;
import com.garvatro.citibike.ui.main.RideDataProvider;
import com.garvatro.citibike.ui.map.LocationController;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideUnlockControllerFactory
    implements Factory<UnlockController> {
  private final ControllerModule module;

  private final Provider<MotivateLayerInteractor> motivateLayerInteractorProvider;

  private final Provider<MemberData> memberDataProvider;

  private final Provider<LocationController> locationControllerProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  /**
   * Typed to the nested MainMVP.MainModel interface, so any binding for that interface can satisfy
   * it.
   */
  private final Provider<MainMVP.MainModel> modelProvider;

  /**
   * Despite its name, this field is a Provider of RideDataProvider, and get() yields the
   * RideDataProvider itself.
   */
  private final Provider<RideDataProvider> rideDataProvider;

  private final Provider<UserController> userControllerProvider;

  /**
   * Only stores the module and the eight providers without calling any of them, so construction
   * cannot fail on a dependency.
   */
  public ControllerModule_ProvideUnlockControllerFactory(
      ControllerModule module,
      Provider<MotivateLayerInteractor> motivateLayerInteractorProvider,
      Provider<MemberData> memberDataProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<MainMVP.MainModel> modelProvider,
      Provider<RideDataProvider> rideDataProvider,
      Provider<UserController> userControllerProvider) {
    this.module = module;
    this.motivateLayerInteractorProvider = motivateLayerInteractorProvider;
    this.memberDataProvider = memberDataProvider;
    this.locationControllerProvider = locationControllerProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.locationHelperProvider = locationHelperProvider;
    this.modelProvider = modelProvider;
    this.rideDataProvider = rideDataProvider;
    this.userControllerProvider = userControllerProvider;
  }

  /**
   * All eight providers are read left to right before the module method runs. A failure in any one
   * of them stops the build before provideUnlockController is entered. A null return is rejected
   * with NullPointerException and the message below.
   */
  @Override
  public UnlockController get() {
    return Preconditions.checkNotNull(
        module.provideUnlockController(
            motivateLayerInteractorProvider.get(),
            memberDataProvider.get(),
            locationControllerProvider.get(),
            firebaseRemoteConfigProvider.get(),
            locationHelperProvider.get(),
            modelProvider.get(),
            rideDataProvider.get(),
            userControllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor. It takes the arguments in the same order and returns a
   * new factory on each call.
   */
  public static Factory<UnlockController> create(
      ControllerModule module,
      Provider<MotivateLayerInteractor> motivateLayerInteractorProvider,
      Provider<MemberData> memberDataProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<MainMVP.MainModel> modelProvider,
      Provider<RideDataProvider> rideDataProvider,
      Provider<UserController> userControllerProvider) {
    return new ControllerModule_ProvideUnlockControllerFactory(
        module,
        motivateLayerInteractorProvider,
        memberDataProvider,
        locationControllerProvider,
        firebaseRemoteConfigProvider,
        locationHelperProvider,
        modelProvider,
        rideDataProvider,
        userControllerProvider);
  }
}
