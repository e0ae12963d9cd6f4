/*
 * Represents a plain named coordinate wherever a MapLocation is expected, with the description
 * taken from the name.
 */
package com.garvatro.citibike.models

data class DefaultMapLocation(val name: String, var lat: Double, var lon: Double): MapLocation {
    override val latitude: Double
        get() = lat
    override val longitude: Double
        get() = lon
    override val description: String
        get() = name

    /**
     * This lies outside the constructor, so equality ignores it.
     */
    override var distanceFromCurrentLocationInMeters: Double = 0.0

    override val id: String
        get() = ""
}
