/*
 * A point with a millisecond timestamp that can be written as one CSV row.
 */
package com.garvatro.citibike.api.model

import android.annotation.SuppressLint

import com.mapbox.mapboxsdk.geometry.LatLng

import java.text.SimpleDateFormat
import java.util.Date

class Location(
    var longitude: Double,
    var latitude: Double,
    var altitude: Double,
    var timestamp: Long
) {

    @SuppressLint("SimpleDateFormat")
    fun toCSV(): String {
        // The row is written as time,longitude,latitude,altitude. The time uses the default time
        // zone and drops milliseconds.
        val date = Date(timestamp)
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date) + "," + longitude + "," + latitude + "," + altitude
    }

    companion object {

        fun fromLatLng(latLng: LatLng): Location {
            // The timestamp is taken from the device clock at the moment of the call.
            return Location(latLng.longitude, latLng.latitude, latLng.altitude, System.currentTimeMillis())
        }
    }
}
