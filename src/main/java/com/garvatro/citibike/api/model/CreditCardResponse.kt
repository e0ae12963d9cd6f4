package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

/**
 * number is masked; expirationYear has four digits. Both flags read as false when absent.
 */
class CreditCardResponse {
    @SerializedName("number")
    var number: String? = null
    @SerializedName("expirationMonth")
    var expirationMonth: String? = null
    @SerializedName("expirationYear")
    var expirationYear: String? = null
    @SerializedName("holderName")
    var holderName: String? = null
    @SerializedName("numberDeleted")
    var numberDeleted: Boolean = false
    @SerializedName("mandatoryUpdateOnNextSubscriptionPurchase")
    var mandatoryUpdateOnNextSubscriptionPurchase: Boolean = false
}
