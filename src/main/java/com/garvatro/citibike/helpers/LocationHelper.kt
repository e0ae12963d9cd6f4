/*
 * Contract for checking whether device location services are on, and whether a user's position is
 * close enough to a rental target.
 */
package com.garvatro.citibike.helpers

import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.models.MapLocation
import com.mapbox.mapboxsdk.geometry.LatLng

interface LocationHelper {

    @Throws(PolarisException::class)
    fun checkLocation(lng: LatLng?, location: MapLocation?, maxDistance: Long): LatLng

    fun isLocationServiceEnabled(): Boolean
}
