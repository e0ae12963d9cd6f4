/*
 * Supplies a PurchaseProductDataProvider by feeding four dependencies, a ConfigDataProvider, a
 * MotivateLayerInteractor, a LocationController and a UserController, into AppModule's
 * providePurchaseProductDataProvider method. The factory stores only the module and four
 * unresolved providers. On each call, get() resolves every provider once, in parameter order, and
 * returns the module's result after a null check.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.registration.PurchaseProductDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePurchaseProductDataProviderFactory
    implements Factory<PurchaseProductDataProvider> {
  private final AppModule module;

  /**
   * Provider of ConfigDataProvider, even though its name lacks the Provider suffix that the other
   * provider fields use.
   */
  private final Provider<ConfigDataProvider> configDataProvider;

  private final Provider<MotivateLayerInteractor> apiInteractorProvider;

  private final Provider<LocationController> locationControllerProvider;

  private final Provider<UserController> userControllerProvider;

  public AppModule_ProvidePurchaseProductDataProviderFactory(
      AppModule module,
      Provider<ConfigDataProvider> configDataProvider,
      Provider<MotivateLayerInteractor> apiInteractorProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<UserController> userControllerProvider) {
    this.module = module;
    this.configDataProvider = configDataProvider;
    this.apiInteractorProvider = apiInteractorProvider;
    this.locationControllerProvider = locationControllerProvider;
    this.userControllerProvider = userControllerProvider;
  }

  /**
   * Arguments are resolved left to right, so an exception inside one provider stops the later ones
   * from being asked; a null module result throws NullPointerException.
   */
  @Override
  public PurchaseProductDataProvider get() {
    return Preconditions.checkNotNull(
        module.providePurchaseProductDataProvider(
            configDataProvider.get(),
            apiInteractorProvider.get(),
            locationControllerProvider.get(),
            userControllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that takes the same five arguments as the constructor, in the same order.
   */
  public static Factory<PurchaseProductDataProvider> create(
      AppModule module,
      Provider<ConfigDataProvider> configDataProvider,
      Provider<MotivateLayerInteractor> apiInteractorProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<UserController> userControllerProvider) {
    return new AppModule_ProvidePurchaseProductDataProviderFactory(
        module,
        configDataProvider,
        apiInteractorProvider,
        locationControllerProvider,
        userControllerProvider);
  }
}
