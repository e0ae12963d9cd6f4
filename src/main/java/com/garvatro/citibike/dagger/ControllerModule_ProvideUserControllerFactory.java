/*
 * Supplies a UserController by resolving user preferences, the API interactor, ride data, member
 * data and resources from their providers. It passes them to
 * ControllerModule.provideUserController. Providers stay unresolved until get(), and each get()
 * call resolves them all again and calls the module afresh. Any sharing of instances therefore
 * depends on the bindings behind the providers, not on this class.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.data.providers.member.MemberData;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.main.RideDataProvider;
import com.garvatro.citibike.ui.map.ResProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideUserControllerFactory
    implements Factory<UserController> {
  private final ControllerModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * Holds a MotivateLayerInteractor provider under the name apiInteractorProvider. The same type
   * appears as motivateLayerInteractorProvider in the unlock factory.
   */
  private final Provider<MotivateLayerInteractor> apiInteractorProvider;

  private final Provider<RideDataProvider> rideDataProvider;

  private final Provider<MemberData> memberDataProvider;

  private final Provider<ResProvider> resProvider;

  public ControllerModule_ProvideUserControllerFactory(
      ControllerModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MotivateLayerInteractor> apiInteractorProvider,
      Provider<RideDataProvider> rideDataProvider,
      Provider<MemberData> memberDataProvider,
      Provider<ResProvider> resProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.apiInteractorProvider = apiInteractorProvider;
    this.rideDataProvider = rideDataProvider;
    this.memberDataProvider = memberDataProvider;
    this.resProvider = resProvider;
  }

  /**
   * Values are taken in the written order, matching the module method's parameters. A null from
   * the module raises NullPointerException with the message below.
   */
  @Override
  public UserController get() {
    return Preconditions.checkNotNull(
        module.provideUserController(
            userPreferencesProvider.get(),
            apiInteractorProvider.get(),
            rideDataProvider.get(),
            memberDataProvider.get(),
            resProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, and each call returns a separate factory.
   */
  public static Factory<UserController> create(
      ControllerModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MotivateLayerInteractor> apiInteractorProvider,
      Provider<RideDataProvider> rideDataProvider,
      Provider<MemberData> memberDataProvider,
      Provider<ResProvider> resProvider) {
    return new ControllerModule_ProvideUserControllerFactory(
        module,
        userPreferencesProvider,
        apiInteractorProvider,
        rideDataProvider,
        memberDataProvider,
        resProvider);
  }
}
