/*
 * Answers whether location can be used by checking the system location setting together with the
 * coarse or fine permission, and computes straight-line distances between map coordinates.
 * distanceBetweenTwoLocations copies each LatLng into a platform Location and returns the result
 * of distanceTo in meters.
 */
package com.garvatro.citibike.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.provider.Settings
import android.support.v4.content.ContextCompat
import android.util.Log
import com.mapbox.mapboxsdk.geometry.LatLng

// utility class to handle all location (i.e. mapbox lat-long) relates util work.

object LocationUtils {
    private val TAG = javaClass.simpleName

    @JvmStatic
    fun isLocationServicesEnabledAndGranted(context: Context): Boolean {
        // If the setting lookup fails, this stays 0, the same value as LOCATION_MODE_OFF, so the
        // method returns false.
        var locationMode = 0
        val locationProviders: String?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
            } catch (ex: Settings.SettingNotFoundException) {
                Log.e(TAG, "Failed to find location mode", ex)
            }

            // Once the mode is not off, either the coarse or the fine permission is enough.
            return locationMode != Settings.Secure.LOCATION_MODE_OFF
                    && (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)


        } else {
            // Before KitKat, a null or empty list of allowed providers counts as location being
            // disabled.
            locationProviders = Settings.Secure.getString(context.contentResolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED)
            return (!locationProviders.isNullOrEmpty()
                    && (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED))
        }
    }

    @JvmStatic
    fun getCoordinatesAsLatLng(latitude: Double, longitude: Double): LatLng {
        return LatLng(latitude, longitude)
    }

    @JvmStatic
    fun distanceBetweenTwoLocations(point1: LatLng, point2: LatLng): Float {
        // The provider names are only labels; only latitude and longitude feed into distanceTo.
        val location1 = Location("point 1")
        location1.latitude = point1.latitude
        location1.longitude = point1.longitude

        val location2 = Location("point 2")
        location2.latitude = point2.latitude
        location2.longitude = point2.longitude

        return location1.distanceTo(location2)
    }
}
