package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

/**
 * Each location is written by LocationSerializer as [lon, lat, alt, timestampMs].
 */
class RentalLocationRequest {
    @SerializedName("rentalId")
    var rentalId: String? = null
    @SerializedName("locations")
    var locations: List<Location>? = null
}
