/*
 * Holds one Gson-mapped price with an optional payment strategy for a product.
 */
package com.garvatro.citibike.ui.registration.selectproduct

import com.google.gson.annotations.SerializedName

data class Configuration(
    @SerializedName("price")     var price: Int = 0,
    @SerializedName("paymentStrategy") var paymentStrategy: String? = null

)
