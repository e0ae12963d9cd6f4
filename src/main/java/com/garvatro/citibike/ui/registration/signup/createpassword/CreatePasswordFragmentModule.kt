/*
 * Supplies the presenter for this screen. It builds a CreatePasswordPresenter with the sign-up
 * preferences as its model, together with the analytics controller that logs an accepted password.
 */
package com.garvatro.citibike.ui.registration.signup.createpassword

import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.prefs.SignUpPreferences

import dagger.Module
import dagger.Provides

@Module
class CreatePasswordFragmentModule {

    @Provides internal fun providePresenter(signUpPreferences: SignUpPreferences, generalAnalyticsController: GeneralAnalyticsController): CreatePasswordMVP.Presenter {
        return CreatePasswordPresenter(signUpPreferences, generalAnalyticsController)
    }
}
