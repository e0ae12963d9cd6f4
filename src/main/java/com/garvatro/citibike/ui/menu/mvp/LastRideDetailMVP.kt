/*
 * Defines the contract for the last-ride screen: the model supplies the latest closed rental and
 * optional statistics, the view renders them, and the presenter also records stats analytics.
 */
package com.garvatro.citibike.ui.menu.mvp

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.model.ClosedRental
import com.garvatro.citibike.api.model.ClosedRentalStatistics
import com.garvatro.citibike.models.RideStatistics

interface LastRideDetailMVP : MVP {
    interface Model: MVP.Model {
        fun hasLastRental() : Boolean
        fun getLastClosedRental(): ClosedRental
        /**
         * Null when no statistics exist; the presenter then passes null statistics to the view.
         */
        fun getRentalStatistics(): ClosedRentalStatistics?
    }

    interface View: MVP.View {
        fun setRideData(startStation: String?, endStation: String?,rent: ClosedRental, statistics: RideStatistics?)
        fun showReportBikeLayout(smartBike: Boolean, id: String?)
        fun init(allTimeStatsAvailable: Boolean)
    }

    interface Presenter: MVP.Presenter {
        fun logStatsEvent(type: String)
    }
}
