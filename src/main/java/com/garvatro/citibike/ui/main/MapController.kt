/*
 * Describes the map surface the main screen drives: it receives a Mapbox map and location plugin
 * through setMap, moves the camera, switches location following on and off, and reports mode
 * changes, scroll gestures and what a tap hit.
 */
package com.garvatro.citibike.ui.main

import com.garvatro.citibike.ui.map.MapClick
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.plugins.locationlayer.LocationLayerPlugin
import rx.Observable

interface MapController {

    val mode: MapControllerImpl.Mode
    val map: MapboxMap?
    fun onModeChangedObservable(): Observable<MapControllerImpl.Mode>
    fun onMapScrollObservable(): Observable<Boolean>

    fun setMap(mapboxMap: MapboxMap, locationLayerPlugin: LocationLayerPlugin)
    /**
     * onFinish defaults to a no-op, so callers can omit it.
     */
    fun moveCameraTo(latLng: LatLng, onFinish: () -> Unit = {})

    fun moveToCurrentLocation()
    fun setDetailHeight(height: Int)

    fun startTracking()
    fun stopTracking()

    fun onMapClick(latLng: LatLng): MapClick
}
