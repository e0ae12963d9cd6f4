/*
 * Reuses the last-ride-detail model and view contracts unchanged, and adds only a presenter call
 * that receives the selected ClosedRental.
 */
package com.garvatro.citibike.ui.menu.mvp

import com.garvatro.citibike.api.model.ClosedRental

interface RideDetailMVP : LastRideDetailMVP {
    interface Model : LastRideDetailMVP.Model

    interface View : LastRideDetailMVP.View

    interface Presenter : LastRideDetailMVP.Presenter {
        fun setSelectedRental(rental: ClosedRental)
    }
}
