/*
 * Holds the single Discount read from the JSON key "discount".
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class GetDiscountResponse (
    @SerializedName("discount")
    var discount: Discount
)
