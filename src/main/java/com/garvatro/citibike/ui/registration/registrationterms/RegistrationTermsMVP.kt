package com.garvatro.citibike.ui.registration.registrationterms

import com.garvatro.citibike.MVP

interface RegistrationTermsMVP {

    interface View : MVP.View {
        fun showTerms(termsModel: TermsModel)
        fun showProgress()
        fun hideProgress()
        fun showNetworkErrorMessage()
        fun termsAccepted()
        fun termsDeclined()
    }

    interface Presenter : MVP.Presenter {
        fun setUpdateAcceptanceTime(shouldUpdate: Boolean)
        fun setTerms(terms: List<TermsModel>)
        fun next()
        fun previous()
        fun networkError()
    }

    /**
     * One terms page: its title, the URL shown, the message shown on disagree and its position.
     */
    interface TermsModel {
        val title: String?
        val url: String
        val disagreeMessage: String?
        val index: Int
    }

    interface SignupModel : MVP.Model
}
