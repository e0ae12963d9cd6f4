/*
 * Dagger module that provides the RegistrationActivity it holds as the OnRegisterListener.
 */
package com.garvatro.citibike.ui.login

import com.garvatro.citibike.interfaces.OnRegisterListener
import dagger.Module
import dagger.Provides

@Module
class RegistrationActivityModule(private val registrationActivity: RegistrationActivity) {

    @Provides
    fun provideOnRegisterListener(): OnRegisterListener {
        return registrationActivity
    }
}
