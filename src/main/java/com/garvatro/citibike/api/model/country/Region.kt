/*
 * One region of a country, a nullable code and name read by Gson.
 */
package com.garvatro.citibike.api.model.country

import com.google.gson.annotations.SerializedName

data class Region(
        @SerializedName("code") val code: String?,
        @SerializedName("name") val name: String?)
