/*
 * Models a named place that can travel as Serializable, storing its Mapbox feature as a JSON
 * string.
 */
package com.garvatro.citibike.models

import com.mapbox.geojson.Feature

import java.io.Serializable

data class Place(val place_id: String,
                 val place_name: String,
                 val place_description: String,
                 var lat: Double,
                 var lon: Double,
                 override var distanceFromCurrentLocationInMeters: Double = 0.0,
                 val featureAsJson: String): MapLocation, Serializable {
    override val latitude: Double
        get() = lat
    override val longitude: Double
        get() = lon
    override val id: String
        get() = place_id
    override val description: String
        get() = place_description

    /**
     * Parses featureAsJson again on every access, so each read costs a parse and returns a new
     * Feature.
     */
    val feature: Feature
        get() = Feature.fromJson(featureAsJson)
}
