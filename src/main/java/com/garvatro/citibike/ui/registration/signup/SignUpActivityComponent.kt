/*
 * Dagger component for the sign-up activity. Besides injecting SignUpActivity, it exposes
 * provision methods for the four fragment wrappers, the login-purchase presenter and shared
 * services such as the state maintainer, fragment manager, interactors, analytics and member data.
 * Code holding the component can pull these instances without declaring its own bindings.
 * SignUpActivityModule binds every wrapper type to the activity itself, so each wrapper getter
 * returns that activity.
 */
package com.garvatro.citibike.ui.registration.signup

import android.support.v4.app.FragmentManager
import com.garvatro.citibike.StateMaintainer
import com.garvatro.citibike.api.firebase.FirebaseInteractor
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.dagger.ActivityScope
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.data.providers.ShippingCountryDataFetcher
import com.garvatro.citibike.data.providers.member.MemberData
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.helpers.LoginHelper
import com.garvatro.citibike.interfaces.ConfigDataProvider
import com.garvatro.citibike.ui.map.ResProvider
import com.garvatro.citibike.ui.registration.signup.createaccount.CreateAccountFragmentWrapper
import com.garvatro.citibike.ui.registration.signup.createaddress.CreateAddressFragmentWrapper
import com.garvatro.citibike.ui.registration.signup.createpassword.CreatePasswordFragmentWrapper
import com.garvatro.citibike.ui.registration.signup.loginpurchase.LoginPurchaseMVP
import com.garvatro.citibike.ui.registration.signup.userinformation.UserInformationFragmentWrapper

@ActivityScope
interface SignUpActivityComponent : BaseActivityComponent {

    fun inject(signUpActivity: SignUpActivity)

    /**
     * Begin exposed Object such as Wrappers/Models and Presenters
     */
    val createAccountFragmentWrapper: CreateAccountFragmentWrapper

    val createPasswordFragmentWrapper: CreatePasswordFragmentWrapper

    val createAddressFragmentWrapper: CreateAddressFragmentWrapper

    val userInformationFragmentWrapper: UserInformationFragmentWrapper

    /**
     * Unlike the other sign-up steps, which are exposed as wrappers, the login-purchase step is
     * reached through its presenter.
     */
    val loginPurchasePresenter: LoginPurchaseMVP.Presenter

    /**
     * End exposed Objects
     */

    fun getStateMaintainer(): StateMaintainer

    /**
     * SignUpActivityModule.provideStateMaintainer consumes this same FragmentManager binding,
     * which that module does not itself provide.
     */
    fun getFragmentManager(): FragmentManager

    fun getMotivateLayerInteractor(): MotivateLayerInteractor

    fun getFirebaseInteractor(): FirebaseInteractor

    fun getGeneralAnalyticsController(): GeneralAnalyticsController

    fun getResProvider(): ResProvider

    fun getLoginHelper(): LoginHelper

    fun getConfigDataProvider(): ConfigDataProvider

    fun getShippingCountryDataFetcher(): ShippingCountryDataFetcher

    fun getMemberData(): MemberData
}
