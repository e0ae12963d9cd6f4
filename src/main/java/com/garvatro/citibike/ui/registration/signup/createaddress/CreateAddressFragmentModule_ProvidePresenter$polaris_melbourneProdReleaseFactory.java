/*
 * Stores the address module together with providers for shipping-country data, sign-up
 * preferences, user preferences and the interactor. On get() it resolves all four and passes them,
 * in that order, to the module's presenter method. Nothing is resolved at construction, so every
 * presenter request takes fresh values from the providers.
 */
package com.garvatro.citibike.ui.registration.signup.createaddress;

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor;
import com.garvatro.citibike.data.providers.ShippingCountryDataFetcher;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.prefs.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the create-address presenter through the module. Each get() builds a new presenter.
 */
public final class CreateAddressFragmentModule_ProvidePresenter$polaris_melbourneProdReleaseFactory implements Factory<CreateAddressMVP.Presenter> {
  private final CreateAddressFragmentModule module;

  private final Provider<ShippingCountryDataFetcher> shippingCountryDataFetcherProvider;

  private final Provider<SignUpPreferences> signUpPreferencesProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<MotivateLayerInteractor> interactorProvider;

  public CreateAddressFragmentModule_ProvidePresenter$polaris_melbourneProdReleaseFactory(
      CreateAddressFragmentModule module,
      Provider<ShippingCountryDataFetcher> shippingCountryDataFetcherProvider,
      Provider<SignUpPreferences> signUpPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MotivateLayerInteractor> interactorProvider) {
    this.module = module;
    this.shippingCountryDataFetcherProvider = shippingCountryDataFetcherProvider;
    this.signUpPreferencesProvider = signUpPreferencesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CreateAddressMVP.Presenter get() {
    // The arguments are resolved left to right before the module runs, so if any provider throws,
    // the module is never called. A null presenter from the module throws NullPointerException
    // instead of being returned.
    return Preconditions.checkNotNull(
        module.providePresenter$polaris_melbourneProdRelease(shippingCountryDataFetcherProvider.get(), signUpPreferencesProvider.get(), userPreferencesProvider.get(), interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateAddressMVP.Presenter> create(CreateAddressFragmentModule module,
      Provider<ShippingCountryDataFetcher> shippingCountryDataFetcherProvider,
      Provider<SignUpPreferences> signUpPreferencesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MotivateLayerInteractor> interactorProvider) {
    // The parameter order must match the constructor: module first, then the four providers in the
    // order get() passes them on.
    return new CreateAddressFragmentModule_ProvidePresenter$polaris_melbourneProdReleaseFactory(module, shippingCountryDataFetcherProvider, signUpPreferencesProvider, userPreferencesProvider, interactorProvider);
  }
}
