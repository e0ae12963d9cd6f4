/*
 * Defines the contract for the wrench report screen. The view forwards taps as reportBike and
 * reportBikeDetails, and the presenter answers through the show callbacks. The model supplies
 * member data and stores the last reported rental id.
 */
package com.garvatro.citibike.ui.wrenchreport

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.model.ClosedRental
import com.garvatro.citibike.api.model.Member

interface WrenchReportMVP {
    interface Presenter: MVP.Presenter {
        fun reportBike()
        fun reportBikeDetails()
    }

    interface View: MVP.View {
        fun showLastRide(closedRental: ClosedRental)
        fun showNoLastRide()
        fun showSuccess(showDetails: Boolean)
        fun showMaxDelay(millis: Long)
        fun showGenericError()
        fun showReportBikeDetails(url: String)
    }

    interface Model: MVP.Model {
        fun getMember(): Member?
        fun getMemberId(): String?
        fun getLastWrenchReportRentalId(): String?
        fun setLastWrenchReportRentalId(rentalId: String?)
    }
}
