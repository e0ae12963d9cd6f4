/*
 * Request body for a discount code lookup, where member may be null.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class GetDiscountRequest (
    @SerializedName("member") var member: GetDiscountMember? = null,
    @SerializedName("code") var code: String
) {

    /**
     * This is declared in the body rather than as a constructor parameter, so every request starts
     * as "MOBILE".
     */
    @SerializedName("endpoint")
    var endpoint: String = "MOBILE"
}
