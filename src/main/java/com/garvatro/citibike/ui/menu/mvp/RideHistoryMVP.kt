/*
 * Declares the ride history screen's contract: the model supplies all-time statistics, the view
 * receives statistics, pages of rides and a signal that paging has ended, and the presenter
 * handles scroll paging and analytics.
 */
package com.garvatro.citibike.ui.menu.mvp

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.model.ClosedRental
import com.garvatro.citibike.api.model.ClosedRentalStatistics
import com.garvatro.citibike.models.RideStatistics

interface RideHistoryMVP : MVP {

    interface Model : MVP.Model {
        fun getRentalStatistics(): ClosedRentalStatistics?
    }

    interface View : MVP.View {
        fun setAllTimeRideStatistics(item: RideStatistics)
        fun setRideHistory(rideHistory: List<ClosedRental>)
        fun isLoaded()
    }

    interface Presenter : MVP.Presenter {
        fun logMparticleEvent()
        fun onScrolled(firstVisibleItem: Int, totalItemCount: Int, visibleItemCount: Int)
    }
}
