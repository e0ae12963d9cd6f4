/*
 * Wraps the rental and statistics calls of MotivateLayerInteractor as Rx observables and caches
 * each successful result in the injected RideDataModel. Open rentals are fetched, narrowed to the
 * current member and to rides with a positive start date, then stored. Polling re-subscribes to
 * that fetch after each completion until a non-empty list arrives or the time window ends.
 * Closed-rental and statistics responses pass through checks that turn an unavailable data
 * warehouse into an error.
 */
package com.garvatro.citibike.ui.main

import com.garvatro.citibike.api.model.ClosedRental
import com.garvatro.citibike.api.model.ClosedRentalResponse
import com.garvatro.citibike.api.model.ClosedRentalStatistics
import com.garvatro.citibike.api.model.OpenRental
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.constants.AppConsts
import com.garvatro.citibike.extensions.getOrDefaultCompat
import rx.Observable
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class RideDataProviderImpl (private val interactor: MotivateLayerInteractor,
                            private val userPreferences: RideDataModel) : RideDataProvider {

    override fun getOpenRideObservable(): Observable<List<OpenRental>> {
        // Picks the member's list from the response map, using an empty list when the member id is
        // absent; toList gathers the filtered rentals into a single emission, which is stored
        // before being passed on.
        return interactor.getOpenRentals()
                .map { openRentalListResponse -> openRentalListResponse.rentals.getOrDefaultCompat(userPreferences.getMemberId(), emptyList())!! }
                .flatMapIterable { openRentals -> openRentals }
                .filter { openRental -> openRental.startDate > 0 }
                .toList()
                .map { openRentals ->
                    userPreferences.setOpenRentals(openRentals)
                    return@map openRentals
                }
    }

    // Polls every 5 seconds until an open rental shows up; fails with a timeout once startTime + expireTime has passed.
    override fun getOpenRidePolling(startTime: Long, expireTime: Long): Observable<List<OpenRental>> {
        return getOpenRideObservable()
                .repeatWhen { completed ->
                    completed
                            .delay(AppConsts.OPEN_RENTAL_POLLING_DELAY, TimeUnit.SECONDS)
                }
                .takeUntil { openRentals -> !openRentals.isEmpty()}
                .flatMap { openRentals ->
                    if (System.currentTimeMillis() > startTime + expireTime){
                        Observable.error<List<OpenRental>>(TimeoutException())
                    } else {
                        Observable.just(openRentals)
                    }
                }
    }

    override fun getOpenRidePolling(startTime: Long, expireTime: Long, rentalId: String?): Observable<List<OpenRental>> {
        return getOpenRidePolling(startTime, expireTime)
                .map { openRentals -> openRentals.filter { it.rentalId == rentalId } }
    }

    override fun getLastRentalObservable() : Observable<ClosedRental> {
        // Requests page 0 with size 1; an empty list makes list[0] throw, which map delivers as
        // onError, so nothing is stored.
        return interactor.getClosedRentals(0, 1)
                .map { this.onClosedRentalsReceived(it) }
                .map { list -> list[0] }
                .doOnNext { rental -> userPreferences.setLastClosedRental(rental) }
    }

    override fun getRideHistoryObservable(page: Int) : Observable<List<ClosedRental>>{
        // Pages hold 15 rentals.
        return interactor.getClosedRentals(page, 15)
                .map { this.onClosedRentalsReceived(it) }
    }

    override fun getStatisticsObservable(memberId: String): Observable<ClosedRentalStatistics> {
        return interactor.statistics(memberId)
                .map { this.onRentalStatisticsReceived(it) }
                .doOnNext { stats -> userPreferences.setRentalStatistics(stats) }
    }

    private fun onClosedRentalsReceived(response: ClosedRentalResponse): List<ClosedRental> {
        // Exceptions thrown here surface as onError of the calling observable.
        if (!response.dataWarehouseAvailable || response.rentals?.rentalsList == null)
            throw Exception("Could not fetch closed rentals")

        return response.rentals!!.rentalsList!!
    }

    private fun onRentalStatisticsReceived(statistics: ClosedRentalStatistics): ClosedRentalStatistics {
        // Statistics are cached by the caller only when this check passes.
        if (!statistics.dataWarehouseAvailable)
            throw Exception("Could not fetch ride statistics")

        return statistics
    }
}
