/*
 * Shows one closed ride in detail on top of the display logic inherited from
 * LastRideDetailPresenter. onCreateView stores the view and initializes it with whether all-time
 * stats are available; setSelectedRental stores the ride and hands off to setRentalView.
 */
package com.garvatro.citibike.ui.menu.mvp

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.model.ClosedRental
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.ui.map.ResProvider

class RideDetailPresenter(
    model: RideDetailMVP.Model,
    resProvider: ResProvider,
    generalAnalyticsController: GeneralAnalyticsController
) : LastRideDetailPresenter(model, resProvider, generalAnalyticsController),
        RideDetailMVP.Presenter {

    override fun onCreateView(view: MVP.View) {
        val resView = view as RideDetailMVP.View
        this.view = resView
        resView.init(resProvider.isAllTimeStatsAvailable())
    }

    override fun setSelectedRental(rental: ClosedRental) {
        this.rental = rental
        setRentalView()
    }

    /**
     * Passes the animation type to analytics unchanged.
     */
    override fun logStatsEvent(type: String) {
        generalAnalyticsController.logMenuEventStatsAnimation(type)
    }

}
