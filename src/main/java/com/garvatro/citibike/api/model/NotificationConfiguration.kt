/*
 * Holds two email notification switches, both off until set or read from JSON.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class NotificationConfiguration {

    @SerializedName("bikeReturnEmail")
    var isBikeReturnEmail = false

    @SerializedName("overageFeesEmail")
    var isOverageFeesEmail = false

}
