/*
 * Wraps the product list read from the JSON key types. It also holds string codes that tell
 * product sets, payment frequencies and renewal modes apart.
 */
package com.garvatro.citibike.ui.registration.selectproduct

import com.google.gson.annotations.SerializedName

data class ProductResponse(
        @SerializedName("types")
        var products: List<Product> = emptyList()
) {
    companion object {
        const val REGISTRATION_PRODUCTS = "registration"
        const val RENEWAL_PRODUCTS = "renewal"

        // payment frequency type
        const val ONE_TIME_PAYMENT = "o"
        const val THREE_TIME_PAYMENT = "t"
        const val TWELVE_TIME_PAYMENT = "m"

        // renewal type
        const val RENEWAL_CONFIG_NULL = "-1"
        const val RENEWAL_ON_EXPIRE = "s"
        const val RENEWAL_ON_REQUEST = "r"

        const val REQUIRED_MEMBER_FIELDS_SHIPPING_ADDRESS = "shippingAddress"
    }
}
