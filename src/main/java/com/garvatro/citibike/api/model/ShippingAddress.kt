package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

/**
 * Also used as the billing address, where often only postalCode is set. country is the ISO code.
 */
class ShippingAddress {
    @SerializedName("houseNumber")
    var houseNumber: String? = null
    @SerializedName("street")
    var street: String? = null
    @SerializedName("apartment")
    var apartment: String? = null
    @SerializedName("city")
    var city: String? = null
    @SerializedName("country")
    var country: String? = null
    @SerializedName("countryRegion")
    var countryRegion: String? = null
    @SerializedName("postalCode")
    var postalCode: String? = null
}
