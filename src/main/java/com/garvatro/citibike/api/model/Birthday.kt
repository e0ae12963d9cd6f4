/*
 * A date of birth stored as three JSON integers, each 0 until set.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class Birthday {
    @SerializedName("day")
    var day: Int = 0
    @SerializedName("month")
    var month: Int = 0
    @SerializedName("year")
    var year: Int = 0
}
