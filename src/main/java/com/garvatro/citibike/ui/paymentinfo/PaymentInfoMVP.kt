/*
 * Defines the view and presenter contract for the payment-info screen. The presenter checks form
 * state through checkInput, offers a nullable country list, and handles country selection, payment
 * updates and saving. The view shows card details, a zip field configured per country, progress,
 * errors and button state.
 */
package com.garvatro.citibike.ui.paymentinfo

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.model.country.Country

interface PaymentInfoMVP : MVP {

    interface View : MVP.View {
        fun setCreditCard(creditCardNumber: String, creditCardExpMonth: String, creditCardExpYear: String, creditCardHolderName: String)
        fun setCardHolderName(name: String)
        fun setApplePay()
        fun showCountryFieldWithZip(hasZip: Boolean, isZipAlphanumeric: Boolean, country: Country)
        fun hideProgress()
        fun showProgress(resId: Int)
        fun enableButton(enable: Boolean)
        fun showError(resId: Int)
        fun updatePayment()
    }

    interface Presenter : MVP.Presenter {
        fun updatePayment()
        fun checkInput(holder: String, isNumberValid: Boolean, isMonthValid: Boolean, isYearValid: Boolean, isSecurityCodeValid: Boolean, zipCode: String, requiresZip: Boolean)
        fun selectCountry(country: Country)
        /**
         * The return type is nullable, so callers must handle null as well as an empty list.
         */
        fun getCountries(): List<Country>?
        fun savePayment(zipCode: String?, securityCode: String, holderName: String, number: String, expirationMonth: String, expirationYear: String)
    }
}
