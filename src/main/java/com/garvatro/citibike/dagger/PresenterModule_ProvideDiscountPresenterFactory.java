/*
 * Provides the discount presenter by passing a motivate-layer interactor, sign-up preferences and
 * a user controller to PresenterModule.provideDiscountPresenter. The three providers are stored at
 * construction and queried only inside get, so constructing this factory creates none of the
 * dependencies.
 */
package com.garvatro.citibike.dagger;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.ui.registration.discount.DiscountMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideDiscountPresenterFactory implements Factory<DiscountMVP.Presenter> {
  private final PresenterModule module;
  private final Provider<MotivateLayerInteractor> interactorProvider;
  private final Provider<SignUpPreferences> signUpPreferencesProvider;
  private final Provider<UserController> userControllerProvider;

  public PresenterModule_ProvideDiscountPresenterFactory(PresenterModule module,
      Provider<MotivateLayerInteractor> interactorProvider,
      Provider<SignUpPreferences> signUpPreferencesProvider,
      Provider<UserController> userControllerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.signUpPreferencesProvider = signUpPreferencesProvider;
    this.userControllerProvider = userControllerProvider;
  }

  @Override
  public DiscountMVP.Presenter get() {
    // Dependencies resolve left to right: the interactor, then sign-up preferences, then the user
    // controller. If the module returns a null presenter, a NullPointerException with the message
    // below is thrown instead of injecting null.
    return Preconditions.checkNotNull(
        module.provideDiscountPresenter(interactorProvider.get(), signUpPreferencesProvider.get(), userControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method equivalent to calling the constructor with the same arguments.
   */
  public static Factory<DiscountMVP.Presenter> create(PresenterModule module,
      Provider<MotivateLayerInteractor> interactorProvider,
      Provider<SignUpPreferences> signUpPreferencesProvider,
      Provider<UserController> userControllerProvider) {
    return new PresenterModule_ProvideDiscountPresenterFactory(module, interactorProvider, signUpPreferencesProvider, userControllerProvider);
  }
}
