/*
 * JSON shape that holds only a nullable transit card number.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class CurrentTransitCard {
    @SerializedName("number")
    var number: String? = null
}
