/*
 * Wraps the rentals list returned for a ride code request, with two one-letter result codes.
 */
package com.garvatro.citibike.api.model.ridecodes

import com.google.gson.annotations.SerializedName

data class RideCodeResponse(@SerializedName("rentals") var rentals: List<Rental> = arrayListOf()) {

    companion object {
        const val ACCEPTED: String = "a"
        const val REJECTED: String = "r"
    }
}
