/*
 * Builds login, registration and interactor objects from an AppComponent, each on first access
 * through lazy, so nothing is constructed until it is used. Every property is open, so a subclass
 * can replace any of them.
 */
package com.garvatro.citibike

import com.garvatro.citibike.dagger.AppComponent
import com.garvatro.citibike.helpers.LoginHelper
import com.garvatro.citibike.ui.login.LoginPresenter
import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountMVP
import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountPresenter
import com.garvatro.citibike.ui.registration.signup.loginpurchase.LoginPurchasePresenter

open class FlavorBaseBehavior(
        appComponent: AppComponent
) {
    /**
     * This is one LoginHelper per instance. loginPresenter and loginPurchasePresenter both read
     * this property, so overriding it changes what both receive.
     */
    open val loginHelper by lazy {
        LoginHelper(appComponent.userPreferences,
                appComponent.firebaseInteractor,
                appComponent.motivateLayerInteractor,
                appComponent.generalAnalyticsController,
                appComponent.context)
    }

    open val motivateLayerInteractor by lazy {
        appComponent.motivateLayerInteractor
    }

    open val loginPresenter by lazy {
        LoginPresenter(loginHelper)
    }

    /**
     * It is typed as the MVP interface, so an override can return any CreateAccountMVP.Presenter.
     */
    open val createAccountPresenter: CreateAccountMVP.Presenter by lazy {
        CreateAccountPresenter(
                appComponent.signUpPreferences,
                appComponent.motivateLayerInteractor,
                appComponent.generalAnalyticsController

        )
    }

    open val loginPurchasePresenter by lazy {
        LoginPurchasePresenter(
                appComponent.loginPurchaseModel,
                loginHelper,
                appComponent.resProvider
        )
    }
}
