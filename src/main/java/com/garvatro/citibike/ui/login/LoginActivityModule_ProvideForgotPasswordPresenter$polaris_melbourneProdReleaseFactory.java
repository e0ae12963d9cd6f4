/*
 * Produces a ForgotPasswordMVP.Presenter on demand by passing a MotivateLayerInteractor, taken
 * from interactorProvider, to a LoginActivityModule method.
 */
package com.garvatro.citibike.ui.login;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.ui.login.forgotPassword.ForgotPasswordMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginActivityModule_ProvideForgotPasswordPresenter$polaris_melbourneProdReleaseFactory implements Factory<ForgotPasswordMVP.Presenter> {
  private final LoginActivityModule module;

  private final Provider<MotivateLayerInteractor> interactorProvider;

  public LoginActivityModule_ProvideForgotPasswordPresenter$polaris_melbourneProdReleaseFactory(
      LoginActivityModule module,
      Provider<MotivateLayerInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  /**
   * The interactor is resolved before the module method runs. Nothing is cached, so each call
   * invokes the module method again. If that method returns null, a NullPointerException with this
   * message is thrown.
   */
  @Override
  public ForgotPasswordMVP.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideForgotPasswordPresenter$polaris_melbourneProdRelease(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor but typed as Factory, so callers can store it as a Provider.
   */
  public static Factory<ForgotPasswordMVP.Presenter> create(
      LoginActivityModule module,
      Provider<MotivateLayerInteractor> interactorProvider) {
    return new LoginActivityModule_ProvideForgotPasswordPresenter$polaris_melbourneProdReleaseFactory(module, interactorProvider);
  }
}
