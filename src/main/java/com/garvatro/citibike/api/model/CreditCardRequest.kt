/*
 * Mutable card details sent in a request: the expiry as two Ints, the holder name, and the card
 * number both in full and as its first six and last four digits.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class CreditCardRequest {

    @SerializedName("expirationMonth")
    var expirationMonth: Int = 0
    @SerializedName("expirationYear")
    var expirationYear: Int = 0
    @SerializedName("first6")
    var first6: String? = null
    @SerializedName("holderName")
    var holderName: String? = null
    @SerializedName("last4")
    var last4: String? = null
    @SerializedName("number")
    var number: String? = null

}
