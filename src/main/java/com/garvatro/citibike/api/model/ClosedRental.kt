/*
 * Models one finished rental as Gson reads it, with short JSON keys such as "sd" and "co" mapped
 * to readable names. Derived values come from methods: ride time from the two dates, a smart-bike
 * flag from which ids are present, and map points from the two-element location lists.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName
import com.mapbox.mapboxsdk.geometry.LatLng

class ClosedRental(
        @SerializedName("rentalId") val rentalId: String? = null,
        @SerializedName("ss") val startStation: String? = null,
        @SerializedName("es") val endStation: String? = null,
        @SerializedName("bike") val bike: RentalBike? = null,
        @SerializedName("sd") val startDate: Long = 0,
        @SerializedName("ed") val endDate: Long = 0,
        @SerializedName("co") val cost: Int = 0,
        @SerializedName("ti") val isTaxesIncluded: Boolean = false,
        @SerializedName("distanceInMeters") val distanceInMeters: Int = 0,
        val startLocation: List<Double> = listOf(),
        val endLocation: List<Double> = listOf()) {

    // A smart bike rental has a rental id but no start or end station
    val isSmartBikeRental: Boolean
        get() = if (!rentalId.isNullOrEmpty() && startStation.isNullOrEmpty() && endStation.isNullOrEmpty()) true else false

    /**
     * Subtracts startDate from endDate, so start 1000 and end 61000 give 60000; a missing end date
     * left at 0 makes the result negative.
     */
    fun getRideTimeInMillis(): Long {
        return endDate - startDate
    }

    /**
     * Reads the list as [longitude, latitude] and swaps it for LatLng, which takes latitude first:
     * [-73.99, 40.73] gives LatLng(40.73, -73.99). Any size other than two returns null.
     */
    fun getStartLocationLatLng(): LatLng? {
        return if (startLocation.size == 2) LatLng(startLocation[1], startLocation[0]) else null
    }

    /**
     * Same longitude-first rule as the start location.
     */
    fun getEndLocationLatLng(): LatLng? {
        return if (endLocation.size == 2) LatLng(endLocation[1], endLocation[0]) else null
    }

}
