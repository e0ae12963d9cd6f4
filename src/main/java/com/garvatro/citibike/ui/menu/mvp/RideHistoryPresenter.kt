/*
 * Loads a member's ride history page by page and shows all-time statistics above it. onCreateView
 * shows the statistics only when at least one ride exists, then requests the first page.
 * onScrolled requests the next page once the list is scrolled to its end. isLoading blocks
 * overlapping requests and isLastPage stops paging after a short page.
 */
package com.garvatro.citibike.ui.menu.mvp

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.model.ClosedRentalStatistics
import com.garvatro.citibike.extensions.safeUnsubscribe
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.models.RideStatistics
import com.garvatro.citibike.ui.main.RideDataProvider
import rx.Subscription

class RideHistoryPresenter(
    private val model: RideHistoryMVP.Model,
    private val rideDataProvider: RideDataProvider,
    private val generalAnalyticsController: GeneralAnalyticsController
) : RideHistoryMVP.Presenter {

    private var view: RideHistoryMVP.View? = null
    private var subscription: Subscription? = null
    private var isLoading = false
    private var isLastPage = false
    /**
     * Starts at -1 so the first loadItems call moves it to page 0.
     */
    private var currentPage = -1

    override fun onCreateView(view: MVP.View) {
        this.view = view as RideHistoryMVP.View
        val allTimeStatistics = model.getRentalStatistics()
        allTimeStatistics?.run {
            // Statistics with zero rides are not shown at all.
            if (rentalCount > 0) {
                formatAndShowStatistics(this)
            }
        }
        loadItems()
    }

    override fun onDestroyView() {
        view = null
        subscription.safeUnsubscribe()
    }

    private fun formatAndShowStatistics(rentalStatistics: ClosedRentalStatistics) {
        val rideStats = RideStatistics.getRideStatisticsFromClosedRental(rentalStatistics)
        view?.setAllTimeRideStatistics(rideStats)
    }

    // Rides are fetched in pages of 15; a shorter page is the last one
    private fun loadItems() {
        currentPage++
        isLoading = true
        // The offset is the page number times 15; page 2, for example, asks from ride 30 onward.
        subscription = rideDataProvider.getRideHistoryObservable(currentPage * 15)
                .subscribe({
                    isLoading = false
                    if (it.size < 15) {
                        isLastPage = true
                        view?.isLoaded()
                    }
                    // Every page, even an empty one, reaches the view after the last-page check.
                    view?.setRideHistory(it)
                }, {
                    isLoading = false
                    // Rolling the page back makes the retry ask for the same offset.
                    currentPage--
                    // A failure is printed and the page is requested again on the next scroll; the view is not told.
                    it.printStackTrace()
                })
    }

    override fun logMparticleEvent() {
        generalAnalyticsController.logMenuEventRideHistory()
    }

    override fun onScrolled(firstVisibleItem: Int, totalItemCount: Int, visibleItemCount: Int) {
        if (!isLoading && !isLastPage) {
            // Loads when the last visible row reaches the list's end; with rows 10 to 14 visible
            // out of 15, 10 + 5 >= 15 triggers it. A list holding fewer than 15 rows never
            // triggers a load.
            if (firstVisibleItem + visibleItemCount >= totalItemCount && visibleItemCount >= 0 && totalItemCount >= 15) {
                loadItems()
            }
        }
    }
}
