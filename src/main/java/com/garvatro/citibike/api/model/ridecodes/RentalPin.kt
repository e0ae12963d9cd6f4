/*
 * Carries the rental pin, its duration in milliseconds kept as a string, and the eligible bike
 * count.
 */
package com.garvatro.citibike.api.model.ridecodes

import com.google.gson.annotations.SerializedName

data class RentalPin(
    @SerializedName("pin") var pin: String = "0",
    @SerializedName("pinDurationMs") var pinDurationMs: String = "0",
    @SerializedName("eligibleBikeCount") var eligibleBikeCount: Int = 0
)
