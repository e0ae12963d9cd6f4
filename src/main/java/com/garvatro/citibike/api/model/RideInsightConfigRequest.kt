/*
 * Gson request body carrying one flag that turns ride insights on or off.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

data class RideInsightConfigRequest(
    @SerializedName("rideInsightsEnabled")
    val rideInsightsEnabled: Boolean
)
