/*
 * Gson-mapped key for a bike, made of a status, a pickup code and a displayed number; all three
 * are nullable and start as null.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class BikeKey {
    @SerializedName("status")
    var status: String? = null
    @SerializedName("pickupCode")
    var pickupCode: String? = null
    @SerializedName("displayedNumber")
    var displayedNumber: String? = null

    companion object {
        /**
         * One-letter codes to compare with status; status is a plain String and nothing here
         * checks it against them.
         */
        const val BIKE_KEY_OK = "o"
        const val BIKE_KEY_TO_PICK_UP = "p"
        const val BIKE_KEY_EXPIRE_PICK_UP_CODE = "e"
    }

}
