/*
 * Models a bike read through Gson and exposes it as a MapLocation; latitude, longitude, id and
 * description all read the mutable lat, lon and bike_id fields, so changing lat or lon moves it on
 * the map.
 */
package com.garvatro.citibike.models

import com.google.gson.annotations.SerializedName

data class Bike (
        @SerializedName("id") val bike_id: String,
        @SerializedName("lat") var lat: Double,
        @SerializedName("lon") var lon: Double,
        @SerializedName("reserved") var reserved: Boolean,
        @SerializedName("disabled") var disabled: Boolean,
        @SerializedName("lockable") var lockable: Boolean,
        @SerializedName("dockable") var dockable: Boolean,
        @SerializedName("charge") val charge: Int = 0,
        @SerializedName("pedal_assist") var pedalAssist: Boolean,
        @SerializedName("renting") var renting: Boolean
): MapLocation {
    override val latitude: Double
        get() = lat
    override val longitude: Double
        get() = lon
    override val id: String
        get() = bike_id
    /**
     * The description is the id itself, since no name field is parsed.
     */
    override val description: String
        get() = bike_id

    /**
     * This is declared in the body, so equals, hashCode and copy ignore it; it starts at 0.0.
     */
    override var distanceFromCurrentLocationInMeters = 0.0
}
