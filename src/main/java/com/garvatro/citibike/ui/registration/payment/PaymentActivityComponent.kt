/*
 * Declares the activity-scoped object graph for the payment screen. inject fills a
 * PaymentActivity's dependencies, and the other functions and properties expose the screen's
 * collaborators so that graphs built on it can obtain them: the Motivate layer and Firebase
 * interactors, crypto and login helpers, user and location controllers, member data, configuration
 * and billing-country data. The sign-up preferences getter overrides one already declared by
 * BaseActivityComponent. The credit card wrapper is typed as nullable here, while
 * PaymentActivityModule returns it as non-null.
 */
package com.garvatro.citibike.ui.registration.payment

import android.support.v4.app.FragmentManager

import com.garvatro.citibike.StateMaintainer
import com.garvatro.citibike.api.firebase.FirebaseInteractor
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.controllers.interfaces.UserController
import com.garvatro.citibike.dagger.ActivityScope
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.data.providers.BillingCountryDataFetcher
import com.garvatro.citibike.data.providers.member.MemberData
import com.garvatro.citibike.helpers.CryptoHelper
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.helpers.LoginHelper
import com.garvatro.citibike.interfaces.ConfigDataProvider
import com.garvatro.citibike.prefs.SignUpPreferences
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.ui.map.ResProvider
import com.garvatro.citibike.ui.registration.payment.creditcardpayment.CreditCardPaymentFragmentWrapper

@ActivityScope
interface PaymentActivityComponent : BaseActivityComponent {
    fun inject(frag: PaymentActivity)

    fun provideCreditCardPaymentWrapper(): CreditCardPaymentFragmentWrapper?

    val generalAnalyticsController: GeneralAnalyticsController

    val memberData: MemberData

    val resProvider: ResProvider

    val firebaseInteractor: FirebaseInteractor

    val motivateLayerInteractor: MotivateLayerInteractor

    val stateMaintainer: StateMaintainer

    val fragmentManager: FragmentManager

    val cryptoHelper: CryptoHelper

    val loginHelper: LoginHelper

    val userController: UserController

    override fun getSignUpPreferences(): SignUpPreferences

    val configDataProvider: ConfigDataProvider

    val locationController: LocationController

    val billingCountryDataFetcher: BillingCountryDataFetcher

}
