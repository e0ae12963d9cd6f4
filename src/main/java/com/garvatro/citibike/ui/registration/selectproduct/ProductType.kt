/*
 * Describes a product type read by Gson, and each field has a default, so a missing key still
 * leaves a value.
 */
package com.garvatro.citibike.ui.registration.selectproduct

import com.garvatro.citibike.extensions.emptyString
import com.google.gson.annotations.SerializedName

data class ProductType (
        @SerializedName("id")
        var id: String = emptyString(),
        var description: String = emptyString(),
        var name: String = emptyString(),
        var activationStrategy: String = emptyString()
)
