/*
 * Builds the presenter for the credit card payment fragment. providePresenter takes every
 * collaborator the presenter needs as a parameter and hands them to a new
 * CreditCardPaymentPresenter, which it returns as the PaymentMVP.Presenter interface so that
 * callers depend only on that contract. The fragment held in view is kept by the module but is not
 * passed to the presenter here, so the presenter has to receive its view some other way.
 */
package com.garvatro.citibike.ui.registration.payment.creditcardpayment

import com.garvatro.citibike.DeepLinkController
import com.garvatro.citibike.api.firebase.FirebaseInteractor
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.controllers.interfaces.UserController
import com.garvatro.citibike.helpers.CryptoHelper
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.helpers.LoginHelper
import com.garvatro.citibike.prefs.PaymentPreferences
import com.garvatro.citibike.prefs.SignUpPreferences
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.ui.map.ResProvider
import com.garvatro.citibike.ui.registration.payment.PaymentMVP

class CreditCardPaymentFragmentModule(private val view: CreditCardPaymentFragment) {

    fun providePresenter(motivateLayerInteractor: MotivateLayerInteractor,
                         userPreferences: UserPreferences, signUpPreferences: SignUpPreferences,
                         paymentPreferences: PaymentPreferences,
                         cryptoHelper: CryptoHelper,
                         firebaseInteractor: FirebaseInteractor,
                         loginHelper: LoginHelper,
                         generalAnalyticsController: GeneralAnalyticsController,
                         deepLinkController: DeepLinkController,
                         locationController: LocationController,
                         resProvider: ResProvider,
                         userController: UserController): PaymentMVP.Presenter {
        // Arguments are passed positionally in the same order as the parameters above, so any
        // change to the presenter constructor's signature has to be matched here.
        return CreditCardPaymentPresenter(motivateLayerInteractor, userPreferences, signUpPreferences,
                paymentPreferences, cryptoHelper, firebaseInteractor, loginHelper, generalAnalyticsController,
                deepLinkController, locationController, resProvider, userController)
    }
}
