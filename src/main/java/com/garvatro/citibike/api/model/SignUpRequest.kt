/*
 * Request body for signing up. It holds the account holder's details, billing and tax region, each
 * as a nested object written under its SerializedName key.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the v1 signup call; also nested in SingleSignupRequest. Parts left null are omitted.
 */
class SignUpRequest {
    @SerializedName("accountHolder")
    var accountHolder: AccountHolder? = null

    @SerializedName("billing")
    var billing: BillingRequest? = null

    @SerializedName("taxRegion")
    var taxRegion: TaxRegion? = null

    class AccountHolder {
        @SerializedName("type")
        var type: String? = null
        @SerializedName("password")
        var password: String? = null
        @SerializedName("email")
        var email: String? = null
        @SerializedName("firstName")
        var firstName: String? = null
        @SerializedName("lastName")
        var lastName: String? = null
        @SerializedName("language")
        var language: String? = null
        @SerializedName("externalId")
        var externalId: String? = null
        @SerializedName("gender")
        var gender: String? = null
        @SerializedName("phoneNumber")
        var phoneNumber: String? = null
        @SerializedName("birthday")
        var birthday: Birthday? = null
        /**
         * A primitive long that defaults to 0, so it is written to the JSON even when the caller
         * never sets it.
         */
        @SerializedName("termsAndConditionsAcceptanceDateMs")
        var termsAndConditionsAcceptanceDateMs: Long = 0

        // Null until set, so the opt-in is left out of the JSON where the region does not ask for it.
        @SerializedName("emailCorrespondence")
        private var emailCorrespondence: Boolean? = null
        /**
         * Private with a setter only, so callers can write these two fields but not read them;
         * Gson reaches them by reflection.
         */
        @SerializedName("shippingAddress")
        private var shippingAddress: ShippingAddress? = null

        /**
         * Takes a non-null Boolean, so once this is called the field cannot go back to null and
         * the opt-in is always sent.
         */
        fun setEmailCorrespondence(emailCorrespondence: Boolean) {
            this.emailCorrespondence = emailCorrespondence
        }

        /**
         * Accepts null, which lets a caller clear an address set earlier.
         */
        fun setShippingAddress(shippingAddress: ShippingAddress?) {
            this.shippingAddress = shippingAddress
        }
    }

    companion object {
        const val ACCOUNT_HOLDER = "h"
    }
}
