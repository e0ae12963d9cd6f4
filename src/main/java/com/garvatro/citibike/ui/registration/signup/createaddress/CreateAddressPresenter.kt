/*
 * Drives the address step of sign-up. onCreateView must come first: it stores the view, fetches
 * countries and picks the one matching the device locale, and only then does initialize push saved
 * sign-up values (on later visits) and the button state to the view. As the user edits,
 * checkFields stores the whole form and re-validates. submit writes the values back to sign-up
 * preferences and sends them to the interactor, after which onSuccess closes the screen or onError
 * maps the failure to a message.
 */
package com.garvatro.citibike.ui.registration.signup.createaddress

import com.garvatro.citibike.MVP
import com.garvatro.citibike.R
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.api.model.ShippingAddress
import com.garvatro.citibike.api.model.UpdateMemberRequest
import com.garvatro.citibike.api.model.country.Country
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.data.providers.CountryDataProvider
import com.garvatro.citibike.prefs.SignUpPreferences
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.utils.StringUtils
import java.util.Locale

class CreateAddressPresenter(private val shippingCountryDataProvider: CountryDataProvider,
                             private val signUpPreferences: SignUpPreferences,
                             private val userPreferences: UserPreferences,
                             private val interactor: MotivateLayerInteractor) : CreateAddressMVP.Presenter {

    /**
     * Mirror of the form's current values; they stay empty until initialize loads saved sign-up
     * data or the view reports edits through checkFields.
     */
    private var line1: String = ""
    private var line2: String = ""
    private var city: String = ""
    private var country = DEFAULT_COUNTRY
    private var state: String = ""
    private var zipcode: String = ""
    companion object {
        /**
         * Used before the country list arrives and as the last fallback when no saved or listed
         * country is available.
         */
        val DEFAULT_COUNTRY = Country("US", name = "United States")
    }
    /**
     * Nulled in onDestroyView, so the ?. calls below make late async callbacks do nothing on
     * screen.
     */
    var view: CreateAddressMVP.View? = null

    override fun onCreateView(view: MVP.View) {
        this.view = view as CreateAddressMVP.View
        // Empty lists are filtered out so countries[0] is always valid. The device locale's
        // country wins, else the first entry; on error the fields are set up with the current
        // country and a generic error is shown.
        shippingCountryDataProvider.fetchCountries()
            .filter { !it.isEmpty() }
            .subscribe({ countries -> country = countries.firstOrNull { it.code == Locale.getDefault().country } ?: countries[0]; initialize() }, { e -> e.printStackTrace(); initialize(); this.view?.showError(R.string.alert_message_generic_error) })
    }

    override fun onDestroyView() {
        view = null
    }

    private fun initialize() {
        // On a first visit nothing is loaded from preferences, so the view gets empty fields and
        // the country picked in onCreateView.
        if (!signUpPreferences.isFirstTime) {
            line1 = (formatLine1(signUpPreferences.userHouseNumber, signUpPreferences.userStreet))
            line2 = (signUpPreferences.userApartment)
            city = (signUpPreferences.userCity)
            // A saved code not in the list falls back to the first country, then to
            // DEFAULT_COUNTRY when the list is null or empty.
            country = (shippingCountryDataProvider.getCountries()?.firstOrNull { code -> code.code == signUpPreferences.userCountry }
                ?: shippingCountryDataProvider.getCountries()?.firstOrNull() ?: DEFAULT_COUNTRY)
            state = (signUpPreferences.userState)
            zipcode = (signUpPreferences.userZipcode)
        }
        view?.setFields(line1, line2, city, country, state, zipcode)
        // The button state is computed from the values just pushed, so a complete saved address
        // arrives already submittable.
        view?.enableButton(validate())
    }

    override fun getCountries(): List<Country>? {
        return shippingCountryDataProvider.getCountries()
    }

    /**
     * Replaces the whole snapshot on every call, then recomputes whether submit may be enabled.
     */
    override fun checkFields(line1: String, line2: String, city: String, country: Country, state: String, zipcode: String) {
        this.line1 = line1
        this.line2 = line2
        this.city = city
        this.country = country
        this.state = state
        this.zipcode = zipcode
        view?.enableButton(validate())
    }

    override fun submit() {
        // Preferences keep the split house number and street so initialize can rebuild the first
        // address line later through formatLine1.
        signUpPreferences.userHouseNumber = (formatHouseNumber(line1))
        signUpPreferences.userStreet = (formatStreet(line1))
        signUpPreferences.userApartment = (if (line2 != "") line2 else "")
        signUpPreferences.userCity = (city)
        signUpPreferences.userCountry = (country.code)
        signUpPreferences.userState = (state)
        signUpPreferences.userZipcode = (zipcode)

        val shippingAddress = ShippingAddress()
        shippingAddress.houseNumber =  (formatHouseNumber(line1))
        shippingAddress.street = formatStreet(line1)
        // The request gets null for an empty apartment, whereas preferences keep an empty string.
        shippingAddress.apartment = (if (line2 != "") line2 else null)
        shippingAddress.city = (city)
        shippingAddress.country =  (country.code)
        shippingAddress.countryRegion =  (state)
        shippingAddress.postalCode =  (zipcode)
        val member = userPreferences.getMember()
        // A logged-in user with a stored member gets the address saved on the member; anyone else
        // only has the address validated. Both paths show progress first and end in onSuccess or
        // onError.
        if (userPreferences.isLoggedIn && member != null) {
            val updateMemberRequest = UpdateMemberRequest(member)
            updateMemberRequest.shippingAddress = shippingAddress
            view?.showProgress()
            interactor.updateMember(updateMemberRequest)
                .subscribe(
                    { onSuccess() },
                    { e -> onError(e) })
        } else {
            view?.showProgress()
            interactor.validateMemberAddressObserver(shippingAddress)
                .subscribe(
                    { onSuccess() },
                    { e -> onError(e) })
        }
    }

    private fun onSuccess() {
        view?.hideProgress()
        view?.finish()
    }

    private fun onError(e: Throwable) {
        view?.hideProgress()
        if (e is PolarisException) {
            // Both INVALID_FORMAT and POSTAL_CODE_INVALID_REGION show the zip code message; any
            // other violation code or exception shows the generic error.
            if (PolarisException.asPolarisException(e).violationCode == "INVALID_FORMAT") {
                view?.showError(R.string.mailing_address_invalid_zip_error)
            } else if (PolarisException.asPolarisException(e).violationCode == "POSTAL_CODE_INVALID_REGION") {
                view?.showError(R.string.mailing_address_invalid_zip_error)
            } else {
                view?.showError(R.string.alert_message_generic_error)
            }
        } else {
            view?.showError(R.string.alert_message_generic_error)
        }
    }

    private fun validate(): Boolean {
        // In the multi-field format the first line must split into a house number and a street,
        // e.g. "12 Main St" passes but "Main" gives an empty house number; otherwise it only has
        // to be non-empty. The second line is never required.
        return ((isTwoLinesAddressFormat() && formatHouseNumber(line1) != "" && formatStreet(line1) != "")
                || (!isTwoLinesAddressFormat() && line1 != "")) && city != "" && state != "" && zipcode != ""
    }

    // In the multi-field format the house number is the first whitespace-separated word of line 1
    private fun formatHouseNumber(string: String) : String? {
        // Returns null outside the multi-field format, so submit then writes null as the house
        // number. Splits on single whitespace characters, so " 12 Main" yields an empty house
        // number.
        return if (isTwoLinesAddressFormat()) {
            val splitAddress = string.split("\\s".toRegex())
            when (splitAddress.size) {
                0 -> ""
                1 -> ""
                else -> splitAddress.first()
            }
        } else {
            null
        }
    }

    // In the multi-field format the street is everything after the first word of line 1
    private fun formatStreet(string: String) : String {
        return if (isTwoLinesAddressFormat()) {
            // The limit of 2 keeps the rest of the line intact, e.g. "12 Main St" gives "Main St";
            // two spaces after the number leave a leading space in the street.
            val splitAddress = string.split("\\s".toRegex(), 2)
            when (splitAddress.size) {
                0 -> ""
                1 -> ""
                else -> splitAddress.last()
            }
        } else {
            string
        }
    }

    private fun formatLine1(houseNumber: String?, street: String?): String {
        // Joins with one space, e.g. "12" and "Main St" give "12 Main St"; with no house number
        // only the street is used.
        return if (!houseNumber.isNullOrEmpty()) "$houseNumber ${street}" else StringUtils.nullToEmpty(street)
    }

    private fun isTwoLinesAddressFormat() : Boolean {
        // Any other or missing format value means a single free-text address line.
        return signUpPreferences.addressFormat == "STD_MULTI_FIELDS"
    }
}
