/*
 * Builds a CreatePasswordPresenter directly through its constructor, taking a
 * CreatePasswordMVP.Model and a GeneralAnalyticsController from their providers.
 */
package com.garvatro.citibike.ui.registration.signup.createpassword;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePasswordPresenter_Factory implements Factory<CreatePasswordPresenter> {
  private final Provider<CreatePasswordMVP.Model> modelProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public CreatePasswordPresenter_Factory(Provider<CreatePasswordMVP.Model> modelProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.modelProvider = modelProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  @Override
  public CreatePasswordPresenter get() {
    // Every get call creates a new presenter and asks both providers again; no instance is cached
    // here. No null check is needed because a constructor cannot return null.
    return new CreatePasswordPresenter(modelProvider.get(), generalAnalyticsControllerProvider.get());
  }

  public static Factory<CreatePasswordPresenter> create(
      Provider<CreatePasswordMVP.Model> modelProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new CreatePasswordPresenter_Factory(modelProvider, generalAnalyticsControllerProvider);
  }
}
