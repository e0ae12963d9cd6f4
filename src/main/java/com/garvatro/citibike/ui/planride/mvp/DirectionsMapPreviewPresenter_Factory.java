/*
 * Builds a DirectionsMapPreviewPresenter for the Dagger graph. get() takes one value from each of
 * the three providers, passes them to the presenter constructor, and then runs the members
 * injector on the new object before returning it. The providers and the injector are fixed at
 * construction, so one factory can serve any number of get() calls.
 */
package com.garvatro.citibike.ui.planride.mvp;

import com.garvatro.citibike.data.MapDataProvider;
import com.garvatro.citibike.prefs.MapPreferences;
import com.garvatro.citibike.ui.map.ResProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DirectionsMapPreviewPresenter_Factory implements Factory<DirectionsMapPreviewPresenter> {
  /**
   * Applied after construction, so any field or method injection on the presenter acts on an
   * object whose constructor has already run.
   */
  private final MembersInjector<DirectionsMapPreviewPresenter>
      directionsMapPreviewPresenterMembersInjector;

  private final Provider<ResProvider> resProvider;

  private final Provider<MapDataProvider> mapDataProvider;

  private final Provider<MapPreferences> mapPreferencesProvider;

  public DirectionsMapPreviewPresenter_Factory(
      MembersInjector<DirectionsMapPreviewPresenter> directionsMapPreviewPresenterMembersInjector,
      Provider<ResProvider> resProvider,
      Provider<MapDataProvider> mapDataProvider,
      Provider<MapPreferences> mapPreferencesProvider) {
    this.directionsMapPreviewPresenterMembersInjector =
        directionsMapPreviewPresenterMembersInjector;
    this.resProvider = resProvider;
    this.mapDataProvider = mapDataProvider;
    this.mapPreferencesProvider = mapPreferencesProvider;
  }

  @Override
  public DirectionsMapPreviewPresenter get() {
    // Each call asks every provider again. Whether the three values are shared across presenters
    // depends on how those providers are scoped.
    return MembersInjectors.injectMembers(
        directionsMapPreviewPresenterMembersInjector,
        new DirectionsMapPreviewPresenter(
            resProvider.get(), mapDataProvider.get(), mapPreferencesProvider.get()));
  }

  public static Factory<DirectionsMapPreviewPresenter> create(
      MembersInjector<DirectionsMapPreviewPresenter> directionsMapPreviewPresenterMembersInjector,
      Provider<ResProvider> resProvider,
      Provider<MapDataProvider> mapDataProvider,
      Provider<MapPreferences> mapPreferencesProvider) {
    return new DirectionsMapPreviewPresenter_Factory(
        directionsMapPreviewPresenterMembersInjector,
        resProvider,
        mapDataProvider,
        mapPreferencesProvider);
  }
}
