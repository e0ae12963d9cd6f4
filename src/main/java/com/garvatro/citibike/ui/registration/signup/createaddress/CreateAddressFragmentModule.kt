/*
 * Dagger module that builds the address screen's presenter: each providePresenter call hands the
 * injected country fetcher, sign-up and user preferences and interactor to a new
 * CreateAddressPresenter.
 */
package com.garvatro.citibike.ui.registration.signup.createaddress

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.data.providers.ShippingCountryDataFetcher
import com.garvatro.citibike.prefs.SignUpPreferences
import com.garvatro.citibike.prefs.UserPreferences
import dagger.Module
import dagger.Provides

@Module
class CreateAddressFragmentModule {

    @Provides
    internal fun providePresenter(
        shippingCountryDataFetcher: ShippingCountryDataFetcher,
        signUpPreferences: SignUpPreferences,
        userPreferences: UserPreferences,
        interactor: MotivateLayerInteractor
    ): CreateAddressMVP.Presenter {
        // Arguments go in constructor order, and the presenter takes the fetcher as its
        // CountryDataProvider.
        return CreateAddressPresenter(
            shippingCountryDataFetcher,
            signUpPreferences,
            userPreferences,
            interactor
        )
    }
}
