/*
 * Zone box of four edge coordinates, each 0.0 until set, converted to a Mapbox LatLngBounds on
 * demand.
 */
package com.garvatro.citibike.models

import com.mapbox.mapboxsdk.geometry.LatLngBounds

class Zone {

  var east: Double = 0.toDouble()
  var north: Double = 0.toDouble()
  var south: Double = 0.toDouble()
  var west: Double = 0.toDouble()

  fun toLatLngBounds(): LatLngBounds {
    return LatLngBounds.from(north, east, south, west)
  }

}
