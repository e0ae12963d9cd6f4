/*
 * Builds a new PurchaseActivityPresenter on every get() by taking one value from each of four
 * providers. They are passed to the constructor in a fixed order: interactor, sign-up preferences,
 * Gson, user controller. The factory holds providers rather than values, so dependencies are
 * resolved only when a presenter is requested.
 */
package com.garvatro.citibike.ui.registration.purchase;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.controllers.interfaces.UserController;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseActivityPresenter_Factory implements Factory<PurchaseActivityPresenter> {
  private final Provider<MotivateLayerInteractor> interactorProvider;

  private final Provider<SignUpPreferences> signUpPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserController> userControllerProvider;

  public PurchaseActivityPresenter_Factory(Provider<MotivateLayerInteractor> interactorProvider, Provider<SignUpPreferences> signUpPreferencesProvider, Provider<Gson> gsonProvider, Provider<UserController> userControllerProvider) {  
    this.interactorProvider = interactorProvider;
    this.signUpPreferencesProvider = signUpPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.userControllerProvider = userControllerProvider;
  }

  /**
   * There is no null check or caching here, so each call constructs a new presenter. Whether its
   * dependencies are shared instances depends on the providers given to create.
   */
  @Override
  public PurchaseActivityPresenter get() {  
    return new PurchaseActivityPresenter(interactorProvider.get(), signUpPreferencesProvider.get(), gsonProvider.get(), userControllerProvider.get());
  }

  /**
   * Works the same as the constructor but returns the Factory interface type.
   */
  public static Factory<PurchaseActivityPresenter> create(Provider<MotivateLayerInteractor> interactorProvider, Provider<SignUpPreferences> signUpPreferencesProvider, Provider<Gson> gsonProvider, Provider<UserController> userControllerProvider) {  
    return new PurchaseActivityPresenter_Factory(interactorProvider, signUpPreferencesProvider, gsonProvider, userControllerProvider);
  }
}
