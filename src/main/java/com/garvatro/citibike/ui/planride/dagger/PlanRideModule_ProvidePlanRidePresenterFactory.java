/*
 * Supplies a PlanRideMVP.Presenter on request by passing thirteen dependencies to
 * PlanRideModule.providePlanRidePresenter. The constructor, or the static create method, stores
 * the module and one Provider per dependency without resolving any of them. Each get() call pulls
 * a value from every provider and hands them all to the module method. Nothing is cached in this
 * class, so whether callers share one presenter depends on the providers and the module method. A
 * null result from the module is turned into a NullPointerException instead of being returned.
 */
package com.garvatro.citibike.ui.planride.dagger;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.controllers.quickrenew.QuickRenewController;
import com.garvatro.citibike.controllers.unlock.UnlockController;
import com.garvatro.citibike.data.MapDataProvider;
import com.garvatro.citibike.prefs.UserPreferences;
import com.garvatro.citibike.push.PushManager;
import com.garvatro.citibike.ui.map.LocationController;
import com.garvatro.citibike.ui.map.ResProvider;
import com.garvatro.citibike.ui.planride.mvp.DirectionsMapPreviewPresenter;
import com.garvatro.citibike.ui.planride.mvp.DirectionsResultsPresenter;
import com.garvatro.citibike.ui.planride.mvp.DirectionsSearchPresenter;
import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlanRideModule_ProvidePlanRidePresenterFactory implements Factory<PlanRideMVP.Presenter> {
  /**
   * The module whose provides method builds the presenter; it is held so that each get() call can
   * invoke it again.
   */
  private final PlanRideModule module;

  /**
   * Each provider field below is read only inside get(), in the same order as the module method's
   * parameters.
   */
  private final Provider<DirectionsSearchPresenter> directionsSearchPresenterProvider;

  private final Provider<DirectionsResultsPresenter> directionsResultsPresenterProvider;

  private final Provider<DirectionsMapPreviewPresenter> directionsMapPreviewPresenterProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<MotivateLayerInteractor> motivateLayerInteractorProvider;

  private final Provider<LocationController> locationControllerProvider;

  private final Provider<PlanRideMVP.Model> modelProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<UnlockController> unlockControllerProvider;

  private final Provider<MapDataProvider> mapDataProvider;

  private final Provider<QuickRenewController> quickRenewControllerProvider;

  private final Provider<ResProvider> resProvider;

  private final Provider<PushManager> pushManagerProvider;

  /**
   * Only stores references; no provider's get() runs here, so building dependencies is deferred
   * until the presenter is first requested. Arguments are not null-checked, so a null provider
   * would only fail later, when get() is called.
   */
  public PlanRideModule_ProvidePlanRidePresenterFactory(PlanRideModule module,
      Provider<DirectionsSearchPresenter> directionsSearchPresenterProvider,
      Provider<DirectionsResultsPresenter> directionsResultsPresenterProvider,
      Provider<DirectionsMapPreviewPresenter> directionsMapPreviewPresenterProvider,
      Provider<Gson> gsonProvider,
      Provider<MotivateLayerInteractor> motivateLayerInteractorProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<PlanRideMVP.Model> modelProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UnlockController> unlockControllerProvider,
      Provider<MapDataProvider> mapDataProvider,
      Provider<QuickRenewController> quickRenewControllerProvider,
      Provider<ResProvider> resProvider,
      Provider<PushManager> pushManagerProvider) {
    this.module = module;
    this.directionsSearchPresenterProvider = directionsSearchPresenterProvider;
    this.directionsResultsPresenterProvider = directionsResultsPresenterProvider;
    this.directionsMapPreviewPresenterProvider = directionsMapPreviewPresenterProvider;
    this.gsonProvider = gsonProvider;
    this.motivateLayerInteractorProvider = motivateLayerInteractorProvider;
    this.locationControllerProvider = locationControllerProvider;
    this.modelProvider = modelProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.unlockControllerProvider = unlockControllerProvider;
    this.mapDataProvider = mapDataProvider;
    this.quickRenewControllerProvider = quickRenewControllerProvider;
    this.resProvider = resProvider;
    this.pushManagerProvider = pushManagerProvider;
  }

  @Override
  public PlanRideMVP.Presenter get() {
    // The arguments are evaluated left to right, so the providers are queried in the listed order.
    // If one of them throws, the later ones are never called and the module method does not run.
    // The argument order must match providePlanRidePresenter's parameter list exactly, because
    // several parameters would not be told apart by position alone if types changed.
    return Preconditions.checkNotNull(
        module.providePlanRidePresenter(
            directionsSearchPresenterProvider.get(),
            directionsResultsPresenterProvider.get(),
            directionsMapPreviewPresenterProvider.get(),
            gsonProvider.get(),
            motivateLayerInteractorProvider.get(),
            locationControllerProvider.get(),
            modelProvider.get(),
            userPreferencesProvider.get(),
            unlockControllerProvider.get(),
            mapDataProvider.get(),
            quickRenewControllerProvider.get(),
            resProvider.get(),
            pushManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static entry point with the same parameter list as the constructor, returning the factory
   * typed as Factory so callers depend only on the interface.
   */
  public static Factory<PlanRideMVP.Presenter> create(PlanRideModule module,
      Provider<DirectionsSearchPresenter> directionsSearchPresenterProvider,
      Provider<DirectionsResultsPresenter> directionsResultsPresenterProvider,
      Provider<DirectionsMapPreviewPresenter> directionsMapPreviewPresenterProvider,
      Provider<Gson> gsonProvider,
      Provider<MotivateLayerInteractor> motivateLayerInteractorProvider,
      Provider<LocationController> locationControllerProvider,
      Provider<PlanRideMVP.Model> modelProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UnlockController> unlockControllerProvider,
      Provider<MapDataProvider> mapDataProvider,
      Provider<QuickRenewController> quickRenewControllerProvider,
      Provider<ResProvider> resProvider,
      Provider<PushManager> pushManagerProvider) {
    return new PlanRideModule_ProvidePlanRidePresenterFactory(
        module,
        directionsSearchPresenterProvider,
        directionsResultsPresenterProvider,
        directionsMapPreviewPresenterProvider,
        gsonProvider,
        motivateLayerInteractorProvider,
        locationControllerProvider,
        modelProvider,
        userPreferencesProvider,
        unlockControllerProvider,
        mapDataProvider,
        quickRenewControllerProvider,
        resProvider,
        pushManagerProvider);
  }
}
