/*
 * Holds overall ride totals: duration in milliseconds, two distance figures in meters and a rental
 * count. CurrentSeason repeats the same four totals. Every value defaults to zero, false or null.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class ClosedRentalStatistics(
        @SerializedName("dataWarehouseAvailable") val dataWarehouseAvailable: Boolean = false,
        @SerializedName("totalRentalDurationMs") val totalRentalDurationMs: Long = 0,
        @SerializedName("currentSeason") val currentSeason: CurrentSeason? = null,
        @SerializedName("totalRentalDistanceInMetersBasedOnCyclistAverageSpeed") val totalRentalDistanceInMetersBasedOnCyclistAverageSpeed: Long = 0,
        @SerializedName("totalRentalDistanceInMeters") val totalRentalDistanceInMeters: Int = 0,
        @SerializedName("rentalCount") val rentalCount: Int = 0) {

    /**
     * Unlike the outer class, its fields are mutable, and its measured distance is a Long rather
     * than an Int.
     */
    class CurrentSeason(
            @SerializedName("totalRentalDurationMs") var totalRentalDurationMs: Long = 0,
            @SerializedName("totalRentalDistanceInMetersBasedOnCyclistAverageSpeed") var totalRentalDistanceInMetersBasedOnCyclistAverageSpeed: Long = 0,
            @SerializedName("totalRentalDistanceInMeters") var totalRentalDistanceInMeters: Long = 0,
            @SerializedName("rentalCount") var rentalCount: Int = 0)
}
