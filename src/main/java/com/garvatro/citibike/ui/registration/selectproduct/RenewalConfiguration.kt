/*
 * Holds one renewal setting, and Gson fills productType from the JSON key "subscriptionType".
 */
package com.garvatro.citibike.ui.registration.selectproduct

import com.garvatro.citibike.extensions.emptyString
import com.google.gson.annotations.SerializedName

data class RenewalConfiguration(
        @SerializedName("subscriptionType")
        var productType: ProductType? = ProductType(),
        var renewal: String = emptyString()
)
