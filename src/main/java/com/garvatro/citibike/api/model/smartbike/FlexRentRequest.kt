/*
 * Body of the flex rent POST: an optional location and a bike's display number or NFC tag, each
 * defaulting to null.
 */
package com.garvatro.citibike.api.model.smartbike

import com.garvatro.citibike.api.model.Location
import com.google.gson.annotations.SerializedName

data class FlexRentRequest(
        @SerializedName("location") val location: Location?,
        @SerializedName("displayNumber") val displayNumber: String? = null,
        @SerializedName("nfcTagNumber") val nfcTagNumber: String? = null)
