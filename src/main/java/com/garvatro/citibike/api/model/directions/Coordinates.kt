/*
 * Holds a longitude and latitude pair and converts it into a Mapbox LatLng, latitude first.
 */
package com.garvatro.citibike.api.model.directions

import com.mapbox.mapboxsdk.geometry.LatLng

data class Coordinates(
    var long: Double,
    var lat: Double) {
    fun asLatLng(): LatLng {
        return LatLng(lat, long)
    }
}
