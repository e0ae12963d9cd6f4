/*
 * Builds the camera update for MapCameraController. It sets a position targeting the given point
 * at a fixed zoom and wraps it with CameraUpdateFactory.newCameraPosition for the caller to apply.
 */
package com.garvatro.citibike.ui.main

import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng

class MapCameraControllerImpl : MapCameraController {
    override fun buildNewCameraPosition(latLng: LatLng): CameraUpdate {
        return CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder()
                        .target(latLng)
                        .zoom(DEFAULT_CURRENT_ZOOM)
                        .build());
    }

    companion object {
        const val DEFAULT_MAP_ANIMATION_SPEED = 300
        /**
         * The zoom for every update this class builds. Being private, only buildNewCameraPosition
         * reads it.
         */
        private const val DEFAULT_CURRENT_ZOOM = 15.5
    }
}
