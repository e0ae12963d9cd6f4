/*
 * Supplies the forgot-password presenter to the login activity's Dagger graph, building
 * ForgotPasswordPresenter around the MotivateLayerInteractor that the graph provides and exposing
 * it only as ForgotPasswordMVP.Presenter.
 */
package com.garvatro.citibike.ui.login

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.ui.login.forgotPassword.ForgotPasswordMVP
import com.garvatro.citibike.ui.login.forgotPassword.ForgotPasswordPresenter
import dagger.Module
import dagger.Provides

/**
 * Dagger Module for Login Activity
 */
@Module
class LoginActivityModule {

    @Provides
    internal fun provideForgotPasswordPresenter(interactor: MotivateLayerInteractor): ForgotPasswordMVP.Presenter {
        return ForgotPasswordPresenter(interactor)
    }
}
