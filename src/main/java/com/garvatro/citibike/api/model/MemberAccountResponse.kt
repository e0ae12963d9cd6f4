/*
 * Models a member's account as read from JSON with Gson, where each property is mapped to its JSON
 * key by @SerializedName.
 */
package com.garvatro.citibike.api.model

import com.garvatro.citibike.api.firebase.Entitlements
import com.google.gson.annotations.SerializedName

/**
 * The JSON key suspensionReasons maps to the singular suspensionReason. In a default-constructed
 * instance, entitlements and groupRide hold fresh objects and the list is empty.
 */
data class MemberAccountResponse(

        @SerializedName("status")
        var status: AccountStatus? = null,

        @SerializedName("suspensionReasons")
        val suspensionReason: List<SuspensionReason> = emptyList(),

        @SerializedName("taxRegion")
        var taxRegion: TaxRegion? = null,

        @SerializedName("member")
        var member: Member? = null,

        @SerializedName("billing")
        var billing: AccountBillingResponse? = null,

        @SerializedName("entitlements")
        var entitlements: Entitlements = Entitlements(),

        @SerializedName("groupRide")
        var groupRide: GroupRide = GroupRide()
)
