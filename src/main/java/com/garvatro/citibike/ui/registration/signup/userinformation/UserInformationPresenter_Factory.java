/*
 * Builds UserInformationPresenter instances for Dagger by constructor injection. Each get() pulls
 * a model, a config provider and an analytics controller from the stored providers and passes them
 * to a new UserInformationPresenter. There is no null check on the result, since a constructor
 * call cannot yield null.
 */
package com.garvatro.citibike.ui.registration.signup.userinformation;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.interfaces.ConfigDataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInformationPresenter_Factory implements Factory<UserInformationPresenter> {
  private final Provider<UserInformationMVP.Model> modelProvider;

  private final Provider<ConfigDataProvider> mConfigDataProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public UserInformationPresenter_Factory(
      Provider<UserInformationMVP.Model> modelProvider,
      Provider<ConfigDataProvider> mConfigDataProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.modelProvider = modelProvider;
    this.mConfigDataProvider = mConfigDataProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  @Override
  public UserInformationPresenter get() {
    // Arguments are fetched left to right, and a new presenter is made on every call, so callers
    // that want one shared instance must keep it themselves.
    return new UserInformationPresenter(
        modelProvider.get(), mConfigDataProvider.get(), generalAnalyticsControllerProvider.get());
  }

  public static Factory<UserInformationPresenter> create(
      Provider<UserInformationMVP.Model> modelProvider,
      Provider<ConfigDataProvider> mConfigDataProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new UserInformationPresenter_Factory(
        modelProvider, mConfigDataProvider, generalAnalyticsControllerProvider);
  }
}
