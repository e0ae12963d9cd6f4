/*
 * Lists the reasons an account can be suspended; Gson maps each one to and from a single-letter
 * JSON code.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

enum class SuspensionReason {
    @SerializedName("u")
    UNSUPPORTED,
    @SerializedName("c")
    CC_EXPIRED,
    @SerializedName("p")
    PAYMENT_FAILED,
    @SerializedName("s")
    STOLEN_BIKE,
    @SerializedName("m")
    MANUALLY_SUSPENDED
}
