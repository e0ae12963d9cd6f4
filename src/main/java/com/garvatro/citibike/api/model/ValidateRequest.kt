/*
 * Request body with name, email and shipping address. Unlike UpdateMemberRequest it starts empty,
 * with every field null until set.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class ValidateRequest {
    @SerializedName("firstName")
    var firstName: String? = null
    @SerializedName("lastName")
    var lastName: String? = null
    @SerializedName("email")
    var email: String? = null
    @SerializedName("shippingAddress")
    var shippingAddress: ShippingAddress? = null
}
