/*
 * Request body for a billing update that holds an optional shipping address and an optional nested
 * credit card. Both start as null until the caller sets them.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

open class UpdateAccountBillingRequest {
    @SerializedName("address") var address: ShippingAddress? = null
    @SerializedName("creditCard") var creditCard: CreditCard? = null

    class CreditCard {
        /**
         * Month and year are primitive ints that default to 0, so a card left unfilled still
         * serializes zeros.
         */
        @SerializedName("expirationMonth") var expirationMonth: Int = 0
        @SerializedName("expirationYear") var expirationYear: Int = 0
        @SerializedName("holderName") var holderName: String? = null
        @SerializedName("number") var number: String? = null
        @SerializedName("securityCode") var securityCode: String? = null
    }
}
