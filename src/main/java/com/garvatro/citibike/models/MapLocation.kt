/*
 * Common contract for anything shown on the map; getLatLng builds a new Mapbox LatLng on each
 * call.
 */
package com.garvatro.citibike.models

import com.mapbox.mapboxsdk.geometry.LatLng

interface MapLocation {
    val latitude: Double
    val longitude: Double
    fun getLatLng() = LatLng(latitude, longitude)
    val description: String?
    val id: String
    var distanceFromCurrentLocationInMeters: Double
}
