/*
 * One turn-by-turn instruction whose raw turnType string, read from JSON, is turned into a Turn
 * value and an icon id through Turn's functions.
 */
package com.garvatro.citibike.api.model.directions

import com.google.gson.annotations.SerializedName

data class Step(
    @field:SerializedName("turnType")
    private var turnType: String,
    var distance: Double,
    var description: String) {

    fun getType(): Turn? {
        return Turn.createFromString(turnType)
    }

    fun getIconId(): Int {
        return Turn.createIconIdFromType(turnType)
    }

}
