/*
 * Distinguishes what a map tap hit: a station with its id, a bike, a place, or nothing.
 */
package com.garvatro.citibike.ui.map

import com.mapbox.mapboxsdk.geometry.LatLng

sealed class MapClick {
    class StationMapClick(val latLng: LatLng, val id: String): MapClick()
    class BikeMapClick(val latLng: LatLng): MapClick()
    class PlaceMapClick(val latLng: LatLng): MapClick()
    class None : MapClick()
}
