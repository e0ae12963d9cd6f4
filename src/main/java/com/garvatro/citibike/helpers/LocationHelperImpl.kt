/*
 * Implements the location checks on Android. It tests whether a GPS or network provider is
 * enabled, and whether the user's position is within range of a station or bike. checkLocation
 * calls isLocationServiceEnabled first, so a device with location off fails before any coordinates
 * are looked at.
 */
package com.garvatro.citibike.helpers

import android.content.Context
import android.location.LocationManager

import com.garvatro.citibike.api.errors.LocationError
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.constants.DebugConsts
import com.garvatro.citibike.models.Bike
import com.garvatro.citibike.models.MapLocation
import com.garvatro.citibike.models.Station
import com.garvatro.citibike.utils.LocationUtils
import com.mapbox.mapboxsdk.geometry.LatLng

open class LocationHelperImpl(private val mContext: Context) : LocationHelper {
    override fun isLocationServiceEnabled(): Boolean {
        val locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var gpsEnabled = false
        var netEnabled = false

        // An exception from the GPS query counts as GPS being off. The method returns true when
        // either provider is enabled.
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
            gpsEnabled = false
        }

        try {
            netEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ex: Exception) {
            return false
        }


        return gpsEnabled || netEnabled

    }

    /**
     * The checks run in this order: location services, then a null position, then distance. Each
     * failure throws a PolarisException carrying its own LocationError, and success returns lng
     * unchanged.
     */
    @Throws(PolarisException::class)
    override fun checkLocation(lng: LatLng?, location: MapLocation?, maxDistance: Long): LatLng {

        if (!isLocationServiceEnabled())
            throw PolarisException.makeLocationException(LocationError.NO_LOCATION_SERVICE_ERROR)

        if (lng == null)
            throw PolarisException.makeLocationException(LocationError.NO_LOCATION_ERROR)

        if (location != null) {
            val distance = LocationUtils.distanceBetweenTwoLocations(
                    lng, LocationUtils.getCoordinatesAsLatLng(location.latitude, location.longitude))

            // The distance uses whatever unit LocationUtils returns, and maxDistance must be in
            // the same unit. Because the test is >=, a distance of 100 against a maxDistance of
            // 100 already fails. The debug flag skips this check completely. A target that is
            // neither a Station nor a Bike passes even when it is far away.
            if (!DebugConsts.CAN_RENT_FAR_FROM_STATION &&
                    distance >= maxDistance) {
                if (location is Station)
                    throw PolarisException.makeLocationException(LocationError.TOO_FAR_FROM_STATION_ERROR,
                            location.name)
                else if (location is Bike)
                    throw PolarisException.makeLocationException(LocationError.TOO_FAR_FROM_BIKE_ERROR,
                            location.bike_id)
            }
        }

        return lng
    }
}
