/*
 * Builds ride totals from a ClosedRentalStatistics: the rental count, raw distance and raw
 * duration are kept, while calories and time are also turned into display strings by helper
 * extensions.
 */
package com.garvatro.citibike.models

import com.garvatro.citibike.api.model.ClosedRentalStatistics
import com.garvatro.citibike.appendKiloPrefix
import com.garvatro.citibike.extensions.getTimeFromMillis
import com.garvatro.citibike.metersToCalories

class RideStatistics(val ridesCount: Int, val distance: Long,
                     val calories: String, val time: String,
                     val allRidesTimeInMillis: Long) {
    companion object {
        fun getRideStatisticsFromClosedRental(closedRentalStatistics: ClosedRentalStatistics) : RideStatistics {
            val tripDistanceInMeters = closedRentalStatistics.totalRentalDistanceInMetersBasedOnCyclistAverageSpeed
            // Calories come from the distance figure, so any change in how distance is measured
            // also changes this string.
            val tripCaloriesAsString = tripDistanceInMeters.metersToCalories().appendKiloPrefix()
            val tripTime = closedRentalStatistics.totalRentalDurationMs.getTimeFromMillis()
            return RideStatistics(closedRentalStatistics.rentalCount,
                    tripDistanceInMeters, tripCaloriesAsString,
                    tripTime, closedRentalStatistics.totalRentalDurationMs)
        }
    }
}
