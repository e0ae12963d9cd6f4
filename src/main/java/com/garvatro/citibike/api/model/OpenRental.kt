/*
 * Describes one open bike rental read from JSON, where most keys are short codes mapped to
 * readable property names.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

/**
 * An open rental that has a [rentalId] but no [startStation] is a smart-bike rental.
 */
class OpenRental(@SerializedName("rentalId")
                 val rentalId: String? = null,
                 @SerializedName("ss")
                 val startStation: String? = null,
                 @SerializedName("sd")
                 val startDate: Long = 0L,
                 @SerializedName("ti")
                 val isTaxesIncluded: Boolean = false,
                 @SerializedName("ov")
                 val isOverdue: Boolean = false,
                 @SerializedName("bike")
                 val bike: RentalBike? = null,
                 @SerializedName("feesStartDateMs")
                 val feesStartDateMs: Long = 0) {

    /**
     * True only when rentalId has text and startStation is null or empty; e.g. rentalId "r1" with
     * startStation null gives true, while startStation "s5" gives false.
     */
    val isSmartBikeRental: Boolean
        get() = !rentalId.isNullOrEmpty() && startStation.isNullOrEmpty()
}
