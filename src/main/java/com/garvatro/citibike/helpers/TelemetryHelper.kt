/*
 * Builds a comma-separated telemetry string of key:value pairs from the app version, location
 * permission, notification permission and two map-layer preferences. The companion object holds
 * the header name for sending it and a user-agent string.
 */
package com.garvatro.citibike.helpers

import android.content.Context
import android.support.v4.app.NotificationManagerCompat

import com.garvatro.citibike.dagger.ForApplication
import com.garvatro.citibike.prefs.MapPreferences
import com.garvatro.citibike.utils.DeviceInformationUtils
import com.garvatro.citibike.utils.LocationUtils

open class TelemetryHelper(@ForApplication private var context: Context,
                           private val mapPreferences: MapPreferences) {
    fun newTelemetryValue(): String {
        val versionName = DeviceInformationUtils.getVersionName(context)
        val isLocationServicesValue = LocationUtils.isLocationServicesEnabledAndGranted(context)
        val isPushNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        val isBikeLaneLayerEnabled = mapPreferences.bikeLaneLayerEnabled
        val isBikeAngelLayerEnabled = mapPreferences.bikeAngelLayerEnabled
        val appVersionString = "app_version:$versionName"
        val locationServicesString = "is_location_services_enabled:$isLocationServicesValue"
        val pushNotificationString = "is_push_notifications_enabled:$isPushNotificationsEnabled"
        val bikeLanesString = "is_bike_lanes_layer_enabled:$isBikeLaneLayerEnabled"
        val bikeAngelsString = "is_bike_angels_layer_enabled:$isBikeAngelLayerEnabled"

        // Example shape:
        // "app_version:X,is_location_services_enabled:true,is_push_notifications_enabled:false,is_bike_lanes_layer_enabled:true,is_bike_angels_layer_enabled:false".
        return "$appVersionString,$locationServicesString,$pushNotificationString,$bikeLanesString,$bikeAngelsString"
    }

    companion object {
        const val HEADER = "X-Mtvl-Telemetry"
        @JvmStatic
        fun getUserAgent() = "melbourne/12.3.0(268) ${System.getProperty("http.agent")}"
    }
}
