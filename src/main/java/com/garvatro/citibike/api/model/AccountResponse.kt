/*
 * Gson model of account state. Every parameter has a default, so an absent suspensionReasons key
 * leaves an empty list.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

data class AccountResponse(
    @SerializedName("status")
    val status: AccountStatus? = null,
    @SerializedName("suspensionReasons")
    val suspensionReason: List<SuspensionReason> = emptyList(),
    @SerializedName("taxRegion")
    val taxRegion: TaxRegion? = null
)
