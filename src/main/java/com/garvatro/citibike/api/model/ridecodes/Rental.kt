/*
 * Holds one entry of the rentals list in a ride code reply: an error list, the subscription id,
 * the pin and a result string.
 */
package com.garvatro.citibike.api.model.ridecodes

import com.google.gson.annotations.SerializedName

data class Rental(
    @SerializedName("errors") var errors: List<String> = arrayListOf(),
    @SerializedName("subscription") var subscription: SubscriptionId = SubscriptionId(),
    @SerializedName("rentalPin") var rentalPin: RentalPin = RentalPin(),
    @SerializedName("result") var result: String? = null
)
