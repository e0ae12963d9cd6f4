/*
 * Provides the AlertsController by handing a LocationController, UserPreferences and a
 * MotivateLayerInteractor to the module's provideAlertsController. Each dependency is fetched
 * through its Provider when get() runs. The factory keeps no result, so repeated calls return
 * whatever the module gives each time.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.controllers.interfaces.AlertsController;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.ui.map.LocationController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideAlertsControllerFactory implements Factory<AlertsController> {
  private final ControllerModule module;

  private final Provider<LocationController> locationControllerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<MotivateLayerInteractor> apiInteractorProvider;

  public ControllerModule_ProvideAlertsControllerFactory(ControllerModule module, Provider<LocationController> locationControllerProvider, Provider<UserPreferences> userPreferencesProvider, Provider<MotivateLayerInteractor> apiInteractorProvider) {  
    this.module = module;
    this.locationControllerProvider = locationControllerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.apiInteractorProvider = apiInteractorProvider;
  }

  @Override
  public AlertsController get() {  
    // The location controller is requested first and the interactor last. A null controller is
    // rejected with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideAlertsController(locationControllerProvider.get(), userPreferencesProvider.get(), apiInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The argument order follows the constructor, and all three providers differ in type, so a
   * swapped pair would not compile.
   */
  public static Factory<AlertsController> create(ControllerModule module, Provider<LocationController> locationControllerProvider, Provider<UserPreferences> userPreferencesProvider, Provider<MotivateLayerInteractor> apiInteractorProvider) {  
    return new ControllerModule_ProvideAlertsControllerFactory(module, locationControllerProvider, userPreferencesProvider, apiInteractorProvider);
  }
}
