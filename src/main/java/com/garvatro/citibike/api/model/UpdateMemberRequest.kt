package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

/**
 * Starts from the member's current values, so fields the caller does not change are sent as they are.
 */
class UpdateMemberRequest(member: Member) {
    @SerializedName("firstName")
    var firstName: String? = member.firstName
    @SerializedName("lastName")
    var lastName: String? = member.lastName
    @SerializedName("email")
    var email: String? = member.email
    @SerializedName("phoneNumber")
    var phoneNumber: String? = member.phoneNumber
    @SerializedName("shippingAddress")
    var shippingAddress: ShippingAddress? = member.shippingAddress
}
