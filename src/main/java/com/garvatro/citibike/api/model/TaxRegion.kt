/*
 * JSON object that holds a single tax region code string.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class TaxRegion {
    @SerializedName("code")
    var code: String? = null
}
