/*
 * Adapts the module's presenter method to a Dagger Factory. It holds the module and three
 * providers. On each get() it fetches a preferences object, a config provider and an analytics
 * controller and passes them, in that order, to providePresenter$polaris_melbourneProdRelease.
 * Nothing is cached, so each get() runs the module method again with freshly fetched arguments.
 */
package com.garvatro.citibike.ui.registration.signup.userinformation;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.interfaces.ConfigDataProvider;
import com.garvatro.citibike.prefs.SignUpPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserInformationFragmentModule_ProvidePresenter$polaris_melbourneProdReleaseFactory
    implements Factory<UserInformationMVP.Presenter> {
  private final UserInformationFragmentModule module;

  private final Provider<SignUpPreferences> signUpPreferencesProvider;

  private final Provider<ConfigDataProvider> configDataProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public UserInformationFragmentModule_ProvidePresenter$polaris_melbourneProdReleaseFactory(
      UserInformationFragmentModule module,
      Provider<SignUpPreferences> signUpPreferencesProvider,
      Provider<ConfigDataProvider> configDataProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.module = module;
    this.signUpPreferencesProvider = signUpPreferencesProvider;
    this.configDataProvider = configDataProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  @Override
  public UserInformationMVP.Presenter get() {
    // A null presenter from the module becomes a NullPointerException with this message, so
    // consumers get a non-null result. All three arguments are fetched before the module is
    // called, so a throwing provider stops the call before the module runs.
    return Preconditions.checkNotNull(
        module.providePresenter$polaris_melbourneProdRelease(
            signUpPreferencesProvider.get(),
            configDataProvider.get(),
            generalAnalyticsControllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the fragment component; it behaves the same as the constructor. It
   * does not check the module or providers for null, so a null one fails only when get() runs.
   */
  public static Factory<UserInformationMVP.Presenter> create(
      UserInformationFragmentModule module,
      Provider<SignUpPreferences> signUpPreferencesProvider,
      Provider<ConfigDataProvider> configDataProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new UserInformationFragmentModule_ProvidePresenter$polaris_melbourneProdReleaseFactory(
        module,
        signUpPreferencesProvider,
        configDataProvider,
        generalAnalyticsControllerProvider);
  }
}
