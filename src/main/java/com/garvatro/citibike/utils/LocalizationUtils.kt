/*
 * Turns raw meter distances into a unit chosen by locale, with a resource flag that can force
 * metric, and renders them as plural-aware unit names or short formatted strings.
 * getLocalizedDistance picks metric or imperial through isMetric, then formatForMetric or
 * formatForImperial wraps the converted number in a LocalizedDistance whose getters produce the
 * text. The object also localizes map labels, formats timestamps and maps e-bike battery levels to
 * range text in the same unit system.
 */
package com.garvatro.citibike.utils

import android.content.Context
import android.util.Log
import com.garvatro.citibike.R
import com.garvatro.citibike.extensions.emptyString
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.ceil

object LocalizationUtils {
    private val TAG = javaClass.simpleName

    /**
     * Imperial conversion goes from meters to feet, then from feet to miles.
     */
    private val FEET_PER_METER = 3.28084
    private val FEET_PER_MILE = 5280.0

    /**
     * Below these thresholds the small unit is kept; 528 feet is a tenth of a mile, and
     * MAX_METERS_LIMIT is also the meters-per-kilometer divisor.
     */
    private val MAX_FEET_LIMIT = 528
    private val MAX_METERS_LIMIT = 1000

    enum class DistanceUnit {
        KILOMETER, METER, MILE, FOOT
    }

    /**
     * Shared by every LocalizedDistance: one fractional digit and at least one integer digit, so
     * 0.31 renders as "0.3".
     */
    private val df: DecimalFormat = DecimalFormat("#0.0")

    data class LocalizedDistance(
        private val distance: Double,
        val unit: DistanceUnit
    ) {
        // Large units keep one decimal, while small units are truncated toward zero, so 328.08
        // feet shows as "328".
        fun getDistance(): String {
            return when(unit) {
                DistanceUnit.KILOMETER, DistanceUnit.MILE -> df.format(distance)
                DistanceUnit.METER, DistanceUnit.FOOT -> distance.toInt().toString()
            }
        }

        fun getDistanceUnit(ctx: Context): String {
            return when (unit) {
                // The plural quantity is 0 below one unit and rounded up otherwise, e.g. 0.3 miles
                // uses quantity 0 and 1.5 km uses 2.
                DistanceUnit.KILOMETER -> ctx.resources.getQuantityString(
                    R.plurals.distance_kilometer,
                    if (distance < 1) 0 else ceil(distance).toInt()
                )
                DistanceUnit.MILE -> ctx.resources.getQuantityString(
                    R.plurals.distance_mile,
                    if (distance < 1) 0 else ceil(distance).toInt()
                )
                DistanceUnit.METER -> ctx.resources.getQuantityString(R.plurals.distance_meter, distance.toInt())
                DistanceUnit.FOOT -> ctx.resources.getQuantityString(R.plurals.distance_foot, distance.toInt())
            }
        }

        fun getFormattedDistance(ctx: Context): String {
            // The short-unit string resource takes the formatted number from getDistance as its
            // format argument.
            return ctx.resources.getString(getShortDistanceUnit(), getDistance())
        }

        private fun getShortDistanceUnit(): Int {
            return when (unit) {
                DistanceUnit.KILOMETER -> R.string.ride_summary_kilometer_short
                DistanceUnit.MILE -> R.string.ride_summary_mile_short
                DistanceUnit.METER -> R.string.ride_summary_meter_short
                DistanceUnit.FOOT -> R.string.ride_summary_foot_short
            }
        }
    }

    /**
     * Example: 1500 m in metric becomes 1.5 KILOMETER; 500 m in imperial is 1640.4 feet, over 528,
     * so it becomes 0.31 MILE.
     */
    fun getLocalizedDistance(context: Context, distanceInMeters: Double): LocalizedDistance {
        return if (isMetric(context)) {
            formatForMetric(distanceInMeters)
        } else {
            formatForImperial(distanceInMeters)
        }
    }

    fun localizeMap(mapView: MapView, mapboxMap: MapboxMap) {
        // Any exception from the plugin is logged and swallowed, so callers never see a failure
        // here.
        try {
            LocalizationPlugin(mapView, mapboxMap)
                    .matchMapLanguageWithDeviceDefault()
        } catch (exception: Exception) {
            Log.e(TAG, "LocalizationPlugin exception", exception)
        }
    }

    fun getLocalizedDate(timestamp: Long): String {
        return try {
            // The Long is formatted as epoch milliseconds, with a medium date and a short time in
            // the default locale.
            SimpleDateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(timestamp)
        } catch (exception: ParseException) {
            ""
        }
    }

    private fun formatForMetric(distanceInMeters: Double) : LocalizedDistance {
        return when {
            distanceInMeters < MAX_METERS_LIMIT -> LocalizedDistance(distanceInMeters, DistanceUnit.METER)
            else -> LocalizedDistance(distanceInMeters/MAX_METERS_LIMIT, DistanceUnit.KILOMETER)
        }
    }

    private fun formatForImperial(distanceInMeters: Double) : LocalizedDistance {
        val distanceInFeet = distanceInMeters * FEET_PER_METER

        return when {
             // The comparison is done in feet before converting, so the switch to miles happens at
             // 0.1 mile.
             distanceInFeet < MAX_FEET_LIMIT -> LocalizedDistance(distanceInFeet, DistanceUnit.FOOT)
            else -> LocalizedDistance(distanceInFeet/FEET_PER_MILE, DistanceUnit.MILE)
         }
    }

    private fun isMetric(context: Context): Boolean {
        // The resource flag takes precedence over the device locale.
        if (context.resources.getBoolean(R.bool.enforce_metric_unit)) {
            return true
        }

        // Only the three listed country codes get imperial units; any other code, including an
        // empty one, gives metric.
        return when (Locale.getDefault().country.toUpperCase()) {
            "US",
            "LR",
            "MM" ->
                false
            else ->
                true
        }
    }

    fun getEBikeDistance(context: Context, eBikeBatteryLevel: Int): String {
        // Level 1 maps to low, levels 2 and 3 to medium, and level 4 to full, each in the current
        // unit system; any other level, including 0, falls to emptyString().
        return when (Pair(eBikeBatteryLevel, isMetric(context))) {
            (Pair(1, true)) -> context.resources.getString(R.string.map_overlay_ebike_distance_low_kilometers)
            (Pair(1, false)) -> context.resources.getString(R.string.map_overlay_ebike_distance_low_miles)
            Pair(2, true), Pair(3, true) -> context.resources.getString(R.string.map_overlay_ebike_distance_medium_kilometers)
            Pair(2, false), Pair(3, false) -> context.resources.getString(R.string.map_overlay_ebike_distance_medium_miles)
            (Pair(4, true)) -> context.resources.getString(R.string.map_overlay_ebike_distance_full_kilometers)
            (Pair(4, false)) -> context.resources.getString(R.string.map_overlay_ebike_distance_full_miles)
            else -> emptyString()
        }
    }
}
