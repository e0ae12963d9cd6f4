/*
 * Creates a new RideDataProviderImpl on each get call. It asks each of its two providers once and
 * passes the interactor first and the ride data model second to the constructor.
 */
package com.garvatro.citibike.ui.main;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RideDataProviderImpl_Factory implements Factory<RideDataProviderImpl> {
  private final Provider<MotivateLayerInteractor> interactorProvider;

  /**
   * Named userPreferencesProvider, yet it supplies a RideDataModel, which becomes the
   * constructor's second argument.
   */
  private final Provider<RideDataModel> userPreferencesProvider;

  public RideDataProviderImpl_Factory(
      Provider<MotivateLayerInteractor> interactorProvider,
      Provider<RideDataModel> userPreferencesProvider) {
    this.interactorProvider = interactorProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public RideDataProviderImpl get() {
    return new RideDataProviderImpl(interactorProvider.get(), userPreferencesProvider.get());
  }

  public static Factory<RideDataProviderImpl> create(
      Provider<MotivateLayerInteractor> interactorProvider,
      Provider<RideDataModel> userPreferencesProvider) {
    return new RideDataProviderImpl_Factory(interactorProvider, userPreferencesProvider);
  }
}
