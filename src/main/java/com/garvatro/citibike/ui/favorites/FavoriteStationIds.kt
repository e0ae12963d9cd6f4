package com.garvatro.citibike.ui.favorites

import com.google.gson.annotations.SerializedName

/**
 * Model returned from favorite station ids URL
 */
data class FavoriteStationIds(
    @SerializedName("ids") val favoriteStationIds : List<String> = emptyList())
