/*
 * Request body that pairs a member id with a transit card, nested in the JSON as
 * transitCard.number.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class AssociateTransitCardRequest {
    @SerializedName("memberId")
    var memberId: String? = null
    @SerializedName("transitCard")
    var transitCard: TransitCard? = null

    class TransitCard {
        @SerializedName("number")
        var number: String? = null
    }
}
