/*
 * Declares how a map point becomes a camera update that centres on it.
 */
package com.garvatro.citibike.ui.main

import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.geometry.LatLng

interface MapCameraController {
    fun buildNewCameraPosition(latLng: LatLng): CameraUpdate
}
