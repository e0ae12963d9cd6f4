/*
 * Code/value pair carried in JSON; either part may be null.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

data class AdditionalField(
    @SerializedName("code")
    val code: String?,
    @SerializedName("value")
    val value: String?)
