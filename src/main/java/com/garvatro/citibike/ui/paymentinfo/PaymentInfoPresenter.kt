/*
 * Shows and edits the member's stored payment method for a payment-info screen. onCreateView
 * attaches the view and fills it from the billing info in UserPreferences: a card that is not
 * deleted, else the applePay value, else only the member's name. updatePayment puts the view in
 * edit mode, loads countries and selects the locale's country or the first one. savePayment
 * fetches config for a public key, encrypts the card number and security code, sends the billing
 * update, then refetches the member and redraws. The updatePayment flag marks an edit in progress,
 * so leaving mid-edit logs an abandon event.
 */
package com.garvatro.citibike.ui.paymentinfo

import android.text.TextUtils
import android.util.Log
import com.garvatro.citibike.MVP
import com.garvatro.citibike.R
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.api.model.Empty
import com.garvatro.citibike.api.model.ShippingAddress
import com.garvatro.citibike.api.model.UpdateAccountBillingRequest
import com.garvatro.citibike.api.model.country.Country
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.data.providers.CountryDataProvider
import com.garvatro.citibike.data.providers.member.MemberData
import com.garvatro.citibike.helpers.CryptoHelper
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.interfaces.ConfigDataProvider
import com.garvatro.citibike.prefs.UserPreferences
import java.net.URI
import java.util.Locale
import rx.Observable
import rx.functions.Action1

class PaymentInfoPresenter(
        var motivateLayerInteractor: MotivateLayerInteractor,
        var memberData: MemberData,
        var userPreferences: UserPreferences,
        private val billingCountryDataProvider: CountryDataProvider,
        var configDataProvider: ConfigDataProvider,
        private val cryptoHelper: CryptoHelper,
        private val generalAnalyticsController: GeneralAnalyticsController) : PaymentInfoMVP.Presenter {

    /**
     * Set when editing starts and cleared only after a successful save; onDestroyView reads it to
     * log an abandoned edit.
     */
    private var updatePayment: Boolean = false
    var view: PaymentInfoMVP.View? = null
    /**
     * Filled from stored billing info by showPaymentInfo and reused by savePayment, which creates
     * an empty one when null and may overwrite its postal code.
     */
    private var billingAddress: ShippingAddress? = null

    override fun onCreateView(view: MVP.View) {
        // The cast throws if the attached view is not a PaymentInfoMVP.View.
        this.view = view as PaymentInfoMVP.View
        showPaymentInfo()
    }

    override fun onDestroyView() {
        if (updatePayment) {
            generalAnalyticsController.logMenuEventAbandonPaymentInfo()
        }
        // After this, the async callbacks below reach the view only through view?, so they do
        // nothing once the screen is gone.
        view = null
    }

    // region helper functions
    internal fun showPaymentInfo() {
        // Also clears the progress shown by savePayment when this runs again after a successful
        // save.
        view?.hideProgress()

        val card = userPreferences.getUserBillingInfo()?.creditCard
        val pay = userPreferences.getUserBillingInfo()?.applePay
        billingAddress = userPreferences.getUserBillingInfo()?.address

        if (card != null && !card.numberDeleted) {
            // Adds a space after each group of four characters, so "4111111111111111" becomes
            // "4111 1111 1111 1111 " with a trailing space.
            val number = card.number?.let { Regex("....").replace(it, "$0 ") }
            val month = setTwoDigits(card.expirationMonth)
            // Keeps the year from its third character on, so "2027" becomes "27". A null or
            // too short year gives "".
            val year = card.expirationYear?.drop(2) ?: ""
            val holderName = card.holderName
            // All four parts must be non-empty to show the card; otherwise only the member's name
            // is filled in.
            if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(month) && !TextUtils.isEmpty(year) && !TextUtils.isEmpty(holderName)) {
                view?.setCreditCard(number!!, month, year, holderName!!)
            } else {
                // A missing member or name part is written into the string as "null".
                view?.setCardHolderName("${userPreferences.getMember()?.firstName} ${userPreferences.getMember()?.lastName}")
            }
        } else if (pay != null) {
            view?.setApplePay()
        } else {
            view?.setCardHolderName("${userPreferences.getMember()?.firstName} ${userPreferences.getMember()?.lastName}")
        }
    }
    // endregion

    // region Presenter
    override fun updatePayment() {
        view?.updatePayment()
        updatePayment = true
        billingCountryDataProvider.fetchCountries()
                .subscribe(
                        Action1<List<Country>> {
                            when {
                                // Prefers the country whose code matches the default locale's
                                // country, for example "CA" on a Canadian locale, else the first
                                // in the list; an empty list shows an error instead.
                                !it.isEmpty() -> selectCountry(it.find { country -> country.code == Locale.getDefault().country } ?: it.first())
                                else -> view?.showError(R.string.alert_message_generic_error)
                            }
                        },
                        Action1<Throwable> {
                            Log.e(TAG, "Error loading countries.")
                            view?.showError(R.string.alert_message_generic_error)
                        }
                )
    }

    override fun checkInput(holder: String, isNumberValid: Boolean, isMonthValid: Boolean, isYearValid: Boolean, isSecurityCodeValid: Boolean, zipCode: String, requiresZip: Boolean) {
        // The holder needs at least two characters, and the zip code is checked only when
        // requiresZip is true.
        if (!TextUtils.isEmpty(holder) && holder.length > 1 && isNumberValid && isMonthValid && isYearValid && isSecurityCodeValid &&
                (requiresZip && !TextUtils.isEmpty(zipCode) || !requiresZip))
            view?.enableButton(true)
        else
            view?.enableButton(false)
    }

    override fun selectCountry(country: Country) {
        // US and CA both pass true as the first flag and differ only in the second; every other
        // code passes false for both.
        when(country.code) {
            UNITED_STATE_CODE -> {
                view?.showCountryFieldWithZip(true, false, country)
            }

            CANADA_CODE -> {
                view?.showCountryFieldWithZip(true, true, country)
            }

            else -> {
                view?.showCountryFieldWithZip(false, false, country)
            }
        }
    }

    override fun getCountries(): List<Country> {
        return billingCountryDataProvider.countries
    }

    override fun savePayment(zipCode: String?, securityCode: String, holderName: String, number: String, expirationMonth: String, expirationYear: String) {
        view?.showProgress(R.string.payment_info_updating_label)
        configDataProvider.getConfig(true)
                .flatMap {
                    // A config without a public key becomes an error, which ends in the generic
                    // error message.
                    val key = it.keyValues.securityPublicKey ?: return@flatMap Observable.error<Empty>(PolarisException.makeUnknownException())
                    val request = UpdateAccountBillingRequest()
                    if (billingAddress == null) {
                        billingAddress = ShippingAddress()
                    }
                    if (!zipCode.isNullOrEmpty()) {
                        billingAddress!!.postalCode = zipCode
                    }
                    request.address = billingAddress

                    val creditCard = UpdateAccountBillingRequest.CreditCard()
                    creditCard.securityCode = encryptCode(securityCode, key)
                    creditCard.holderName = holderName
                    creditCard.number = encryptCard(number, key)
                    // A non-numeric month or year throws here; inside flatMap this reaches the
                    // error handler below.
                    creditCard.expirationMonth = expirationMonth.toInt()
                    // Turns the two-digit year back into four digits, so "27" is sent as 2027.
                    creditCard.expirationYear = (TWO_THOUSAND + expirationYear).toInt()
                    request.creditCard = creditCard
                    motivateLayerInteractor.updateAccountBilling(request)
                }
                .subscribe(
                        Action1<Empty> {
                            // Cleared before the member refetch, so leaving the screen now logs no
                            // abandon event; refetch errors are ignored and the view is not
                            // redrawn in that case.
                            updatePayment = false
                            generalAnalyticsController.logMenuEventPaymentInfo("CC")
                            memberData.fetch(true).subscribe({ member ->
                                showPaymentInfo()
                            }, {})
                        },
                        Action1<Throwable> {
                            view?.showError(R.string.alert_message_generic_error)
                        }
                )
    }
    // endregion

    // region Crypto helpers
    /**
     * Encrypt a card's number.
     * Before encrypting, the card number is trimmed from any space, that why there is the replace(\\s+).
     * The public key comes from the config.
     */
    @Throws(Exception::class)
    private fun encryptCard(number: String, publicKey: String) = URI.create(publicKey)
            .let { cryptoHelper.encrypt(it, number.replace(Regex("\\s+"), ""))!!.toASCIIString() }

    /**
     * Encrypt a card's security code.
     * The public key comes from the config.
     */
    @Throws(Exception::class)
    private fun encryptCode(number: String, publicKey: String) = URI.create(publicKey).let { cryptoHelper.encrypt(it, number)!!.toASCIIString() }
    // endregion

    // region Helper functions
    private fun setTwoDigits(number: String?) = try {
        // Pads the month to two digits, so "3" gives "03"; null, empty or non-numeric input gives
        // "".
        if (number == null || number.isEmpty()) "" else TWO_DIGITS_FORMAT.format(number.toInt())
    } catch (e: NumberFormatException) {
        ""
    }
    // endregion

    companion object {
        val TAG: String = PaymentInfoPresenter::class.java.simpleName
        const val UNITED_STATE_CODE = "US"
        const val CANADA_CODE = "CA"
        const val TWO_DIGITS_FORMAT = "%02d"
        /**
         * Prefix joined to the two-digit expiry year in savePayment.
         */
        const val TWO_THOUSAND = "20"
    }
}
