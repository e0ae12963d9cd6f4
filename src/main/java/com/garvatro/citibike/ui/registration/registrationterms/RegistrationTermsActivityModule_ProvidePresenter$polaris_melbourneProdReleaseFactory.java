/*
 * Supplies RegistrationTermsMVP.Presenter by calling the module's presenter method with one value
 * from each of three providers: the interactor, the analytics controller and the sign-up
 * preferences. The providers themselves are kept rather than their values, so each get() pulls
 * fresh arguments and asks the module again. A null returned by the module becomes a
 * NullPointerException.
 */
package com.garvatro.citibike.ui.registration.registrationterms;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.helpers.GeneralAnalyticsController;
import com.garvatro.citibike.prefs.SignUpPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationTermsActivityModule_ProvidePresenter$polaris_melbourneProdReleaseFactory
    implements Factory<RegistrationTermsMVP.Presenter> {
  private final RegistrationTermsActivityModule module;

  private final Provider<MotivateLayerInteractor> interactorProvider;

  private final Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider;

  private final Provider<SignUpPreferences> signUpPreferencesProvider;

  public RegistrationTermsActivityModule_ProvidePresenter$polaris_melbourneProdReleaseFactory(
      RegistrationTermsActivityModule module,
      Provider<MotivateLayerInteractor> interactorProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider,
      Provider<SignUpPreferences> signUpPreferencesProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.generalAnalyticsControllerProvider = generalAnalyticsControllerProvider;
    this.signUpPreferencesProvider = signUpPreferencesProvider;
  }

  @Override
  public RegistrationTermsMVP.Presenter get() {
    // Arguments are evaluated in order, interactor first. If one provider throws, the later
    // providers are not called and the module is never reached.
    return Preconditions.checkNotNull(
        module.providePresenter$polaris_melbourneProdRelease(
            interactorProvider.get(),
            generalAnalyticsControllerProvider.get(),
            signUpPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by DaggerRegistrationTermsActivityComponent; it is equivalent to the
   * constructor, and no argument is checked for null.
   */
  public static Factory<RegistrationTermsMVP.Presenter> create(
      RegistrationTermsActivityModule module,
      Provider<MotivateLayerInteractor> interactorProvider,
      Provider<GeneralAnalyticsController> generalAnalyticsControllerProvider,
      Provider<SignUpPreferences> signUpPreferencesProvider) {
    return new RegistrationTermsActivityModule_ProvidePresenter$polaris_melbourneProdReleaseFactory(
        module, interactorProvider, generalAnalyticsControllerProvider, signUpPreferencesProvider);
  }
}
