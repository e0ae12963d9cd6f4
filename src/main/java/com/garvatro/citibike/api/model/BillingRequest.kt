/*
 * A request body that pairs a shipping address with a credit card; both are nullable and null
 * until set.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class BillingRequest {

    @SerializedName("address")
    var address: ShippingAddress? = null
    @SerializedName("creditCard")
    var creditCard: CreditCardRequest? = null

}
