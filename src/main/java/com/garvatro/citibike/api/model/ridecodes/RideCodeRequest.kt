/*
 * Request body naming a station and the subscriptions to get codes for; each Subscription asks for
 * one bike unless numberOfBikes is given.
 */
package com.garvatro.citibike.api.model.ridecodes

import com.google.gson.annotations.SerializedName

open class RideCodeRequest {

    companion object {
        const val NUMBER_OF_BIKES: Int = 1
    }

    @SerializedName("stationId") var stationId: Int? = null
    @SerializedName("subscriptions") var subscriptions: List<Subscription>? = null

    class Subscription(@SerializedName("numberOfBikes") val numberOfBikes: Int = NUMBER_OF_BIKES, @SerializedName("id") val id: String? = null)
}
