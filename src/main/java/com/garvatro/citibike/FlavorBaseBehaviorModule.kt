/*
 * Dagger module that exposes the login helper and three presenters to the graph, each taken
 * directly from the supplied FlavorBehavior, so that object decides which implementation gets
 * injected.
 */
package com.garvatro.citibike

import com.garvatro.citibike.helpers.LoginHelper
import com.garvatro.citibike.ui.login.LoginMVP
import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountMVP
import com.garvatro.citibike.ui.registration.signup.loginpurchase.LoginPurchaseMVP
import dagger.Module
import dagger.Provides

@Module
open class FlavorBaseBehaviorModule {

    @Provides
    open fun provideLoginHelper(flavorBehavior: FlavorBehavior): LoginHelper {
        return flavorBehavior.loginHelper
    }

    @Provides
    open fun provideLoginPresenter(flavorBehavior: FlavorBehavior): LoginMVP.Presenter {
        return flavorBehavior.loginPresenter
    }

    /**
     * Unlike the other providers this one is not open, so a subclass module cannot replace the
     * create-account presenter.
     */
    @Provides
    fun provideCreateAccountPresenter(flavorBehavior: FlavorBehavior): CreateAccountMVP.Presenter {
        return flavorBehavior.createAccountPresenter
    }

    @Provides
    open fun provideLoginPurchasePresenter(flavorBehavior: FlavorBehavior): LoginPurchaseMVP.Presenter {
        return flavorBehavior.loginPurchasePresenter
    }
}
