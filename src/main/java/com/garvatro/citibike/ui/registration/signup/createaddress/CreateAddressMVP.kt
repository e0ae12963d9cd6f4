/*
 * Contract between the address form screen and its presenter: the presenter pushes field values,
 * button state, progress and error string resources to the View, while the View reports the full
 * form through checkFields and triggers submit.
 */
package com.garvatro.citibike.ui.registration.signup.createaddress

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.model.country.Country

interface CreateAddressMVP {
    interface View : MVP.View {
        fun setFields(line1: String, line2: String, city: String, country: Country, state: String, zipcode: String)
        fun enableButton(enable: Boolean)
        fun finish()
        fun showError(errorMessageResId: Int)
        fun showProgress()
        fun hideProgress()
    }

    interface Presenter: MVP.Presenter {
        fun getCountries(): List<Country>?
        fun checkFields(line1: String, line2: String, city: String, country: Country, state: String, zipcode: String)
        fun submit()
    }
}
