/*
 * Write side for ride data: exposes the member id and accepts open rentals, the last closed rental
 * and rental statistics through setters.
 */
package com.garvatro.citibike.ui.main

import com.garvatro.citibike.api.model.ClosedRental
import com.garvatro.citibike.api.model.ClosedRentalStatistics
import com.garvatro.citibike.api.model.OpenRental

interface RideDataModel {
    fun getMemberId(): String

    fun setOpenRentals(rentals: List<OpenRental>)
    fun setLastClosedRental(rental: ClosedRental)
    fun setRentalStatistics(statistics: ClosedRentalStatistics)
}
