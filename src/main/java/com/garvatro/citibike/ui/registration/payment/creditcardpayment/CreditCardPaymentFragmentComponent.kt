/*
 * Fragment-scoped graph for the credit card payment fragment: it exposes the PaymentMVP presenter,
 * the analytics controller and the Firebase interactor, and inject fills a
 * CreditCardPaymentFragment's dependencies.
 */
package com.garvatro.citibike.ui.registration.payment.creditcardpayment

import com.garvatro.citibike.api.firebase.FirebaseInteractor
import com.garvatro.citibike.dagger.BaseFragmentComponent
import com.garvatro.citibike.dagger.FragmentScope
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.ui.registration.payment.PaymentMVP

@FragmentScope
interface CreditCardPaymentFragmentComponent : BaseFragmentComponent {

    fun getPresenter(): PaymentMVP.Presenter

    fun getGeneralAnalyticsController(): GeneralAnalyticsController

    fun getFirebaseInteractor(): FirebaseInteractor

    fun inject(fragment: CreditCardPaymentFragment)
}
