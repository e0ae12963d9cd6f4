/*
 * Dagger module that supplies the user-information presenter, wiring in stored sign-up
 * preferences, the config source for the minimum age and an analytics controller.
 */
package com.garvatro.citibike.ui.registration.signup.userinformation

import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.interfaces.ConfigDataProvider
import com.garvatro.citibike.prefs.SignUpPreferences

import dagger.Module
import dagger.Provides

@Module
class UserInformationFragmentModule {

    @Provides
    internal fun providePresenter(signUpPreferences: SignUpPreferences, configDataProvider: ConfigDataProvider,
                                  generalAnalyticsController: GeneralAnalyticsController): UserInformationMVP.Presenter {
        // SignUpPreferences is passed as the presenter's model, so it must implement
        // UserInformationMVP.Model.
        return UserInformationPresenter(signUpPreferences, configDataProvider, generalAnalyticsController)
    }
}
