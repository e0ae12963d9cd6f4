/*
 * Read side for ride data as RxJava Observables. It offers open rentals, the last closed rental,
 * history fetched with a page size, and per-member statistics. Open-rental polling streams take an
 * initial delay and a repeat interval in milliseconds.
 */
package com.garvatro.citibike.ui.main

import com.garvatro.citibike.api.model.ClosedRental
import com.garvatro.citibike.api.model.ClosedRentalStatistics
import com.garvatro.citibike.api.model.OpenRental
import rx.Observable

interface RideDataProvider {
    fun getOpenRideObservable(): Observable<List<OpenRental>>
    fun getLastRentalObservable(): Observable<ClosedRental>

    fun getOpenRidePolling(millisDelay: Long, millisRepeat: Long): Observable<List<OpenRental>>
    /**
     * Overload taking an optional member id.
     */
    fun getOpenRidePolling(millisDelay: Long, millisRepeat: Long, memberId: String?): Observable<List<OpenRental>>
    fun getRideHistoryObservable(pageSize: Int): Observable<List<ClosedRental>>
    fun getStatisticsObservable(memberId: String): Observable<ClosedRentalStatistics>
}
