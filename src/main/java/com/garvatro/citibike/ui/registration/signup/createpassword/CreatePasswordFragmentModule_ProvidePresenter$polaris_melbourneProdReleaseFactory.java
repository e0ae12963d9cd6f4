/*
 * Supplies the create-password screen's presenter by asking CreatePasswordFragmentModule to build
 * one from a SignUpPreferences and a GeneralAnalyticsController, each fetched from its provider on
 * every get call. DaggerCreatePasswordFragmentComponent creates it through the static create
 * method and hands the result to the fragment's members injector.
 */
package com.garvatro.citibike.ui.registration.signup.createpassword;

import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.SignUpPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreatePasswordFragmentModule_ProvidePresenter$polaris_melbourneProdReleaseFactory implements Factory<CreatePasswordMVP.Presenter> {
  private final CreatePasswordFragmentModule module;

  private final Provider<SignUpPreferences> signUpPreferencesProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  public CreatePasswordFragmentModule_ProvidePresenter$polaris_melbourneProdReleaseFactory(
      CreatePasswordFragmentModule module,
      Provider<SignUpPreferences> signUpPreferencesProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    this.module = module;
    this.signUpPreferencesProvider = signUpPreferencesProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
  }

  @Override
  public CreatePasswordMVP.Presenter get() {
    // Both providers are queried again on every call, so whether the presenter or its inputs are
    // shared depends on those providers and on the module. A null from the module fails here with
    // a NullPointerException instead of reaching the fragment.
    return Preconditions.checkNotNull(
        module.providePresenter$polaris_melbourneProdRelease(signUpPreferencesProvider.get(), generalAnalyticsControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor, but returns the factory typed as a plain Factory.
   */
  public static Factory<CreatePasswordMVP.Presenter> create(CreatePasswordFragmentModule module,
      Provider<SignUpPreferences> signUpPreferencesProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider) {
    return new CreatePasswordFragmentModule_ProvidePresenter$polaris_melbourneProdReleaseFactory(module, signUpPreferencesProvider, generalAnalyticsControllerProvider);
  }
}
