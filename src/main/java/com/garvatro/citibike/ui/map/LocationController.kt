/*
 * Defines a location source: a one-shot last location, start and stop of continuous updates, a
 * nullable current fix, a map-bounds check, and settable default center and bounds.
 */
package com.garvatro.citibike.ui.map

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds

import rx.Observable

interface LocationController {

  fun getLastLocation(): Observable<LatLng>
  fun startLocationUpdates()
  fun stopLocationUpdates()


  val currentLocation: LatLng?

  fun isLocationInMapBounds(location: LatLng): Boolean

  var defaultCenter: LatLng

  var mapBounds: LatLngBounds

}
