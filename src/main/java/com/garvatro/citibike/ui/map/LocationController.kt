package com.garvatro.citibike.ui.map

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds

import rx.Observable

/**
 * Location, center and bounds getters are nullable, so callers must handle null.
 */
interface LocationController {

  fun getLastLocation(): Observable<LatLng?>
  fun startLocationUpdates()
  fun stopLocationUpdates()


  fun getCurrentLocation(): LatLng?

  fun isLocationInMapBounds(location: LatLng?): Boolean

  fun getDefaultCenter(): LatLng?
  fun setDefaultCenter(location: LatLng)

  fun getMapBounds(): LatLngBounds?
  fun setMapBounds(bounds: LatLngBounds)

}
