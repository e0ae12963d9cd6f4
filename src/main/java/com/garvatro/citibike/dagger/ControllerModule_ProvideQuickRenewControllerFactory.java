/*
 * Assembles a QuickRenewController through ControllerModule.provideQuickRenewController from eight
 * inputs: config data, a Gson instance, member data, the main screen model, the
 * MotivateLayerInteractor, user and analytics controllers and a LocationController. The
 * constructor and create() only capture the providers; get() resolves all eight in parameter order
 * and null-checks the module's result. Nothing is retained between calls, so each get() performs
 * eight lookups and one module call.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.controllers.quickrenew.QuickRenewController;
import com.garvatro.citibike.data.providers.member.MemberData;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.ui.main.MainMVP;
import com.garvatro.citibike.ui.map.LocationController;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideQuickRenewControllerFactory implements Factory<QuickRenewController> {
  private final ControllerModule module;

  private final Provider<ConfigDataProvider> configDataProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<MemberData> memberDataProvider;

  /**
   * Provider of the MainMVP.MainModel, passed fourth, between member data and the interactor.
   */
  private final Provider<MainMVP.MainModel> modelProvider;

  private final Provider<MotivateLayerInteractor> motivateLayerInteractorProvider;

  private final Provider<UserController> userControllerProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  /**
   * Resolved only at get(), as the last argument, so the LocationController is requested after
   * every other input.
   */
  private final Provider<LocationController> locationControllerProvider;

  public ControllerModule_ProvideQuickRenewControllerFactory(ControllerModule module,
      Provider<ConfigDataProvider> configDataProvider, Provider<Gson> gsonProvider,
      Provider<MemberData> memberDataProvider, Provider<MainMVP.MainModel> modelProvider,
      Provider<MotivateLayerInteractor> motivateLayerInteractorProvider,
      Provider<UserController> userControllerProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider,
      Provider<LocationController> locationControllerProvider) {
    this.module = module;
    this.configDataProvider = configDataProvider;
    this.gsonProvider = gsonProvider;
    this.memberDataProvider = memberDataProvider;
    this.modelProvider = modelProvider;
    this.motivateLayerInteractorProvider = motivateLayerInteractorProvider;
    this.userControllerProvider = userControllerProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
    this.locationControllerProvider = locationControllerProvider;
  }

  @Override
  public QuickRenewController get() {
    // With eight left-to-right lookups, a failure in memberDataProvider, the third, leaves config
    // data and Gson already obtained and skips the remaining five and the module call. A null
    // controller throws NullPointerException with the message given here.
    return Preconditions.checkNotNull(
        module.provideQuickRenewController(
            configDataProvider.get(), gsonProvider.get(), memberDataProvider.get(), modelProvider.get(), motivateLayerInteractorProvider.get(), userControllerProvider.get(), generalAnalyticsControllerProvider.get(), locationControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method with the constructor's exact parameter list, returning the Factory type.
   */
  public static Factory<QuickRenewController> create(ControllerModule module,
      Provider<ConfigDataProvider> configDataProvider, Provider<Gson> gsonProvider,
      Provider<MemberData> memberDataProvider, Provider<MainMVP.MainModel> modelProvider,
      Provider<MotivateLayerInteractor> motivateLayerInteractorProvider,
      Provider<UserController> userControllerProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider,
      Provider<LocationController> locationControllerProvider) {
    return new ControllerModule_ProvideQuickRenewControllerFactory(module, configDataProvider, gsonProvider, memberDataProvider, modelProvider, motivateLayerInteractorProvider, userControllerProvider, generalAnalyticsControllerProvider, locationControllerProvider);
  }
}
