/*
 * Drives the last-ride detail screen: on view creation it reads the last closed rental from the
 * model, initializes the view, then fills the ride data. For smart-bike rentals the start and end
 * names come from reverse-geocoding both coordinates on an IO thread, delivered on the main
 * thread; otherwise the rental's station fields are used directly. Both paths end in setData,
 * which adds statistics from the model before handing everything to the view.
 */
package com.garvatro.citibike.ui.menu.mvp

import android.util.Log
import com.garvatro.citibike.BuildConfig
import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.model.ClosedRental
import com.garvatro.citibike.extensions.emptyString
import com.garvatro.citibike.extensions.getResponse
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.models.RideStatistics
import com.garvatro.citibike.ui.map.ResProvider
import com.garvatro.citibike.ui.menu.mvp.LastRideDetailMVP.Model
import com.garvatro.citibike.ui.menu.mvp.LastRideDetailMVP.Presenter
import com.garvatro.citibike.ui.menu.mvp.LastRideDetailMVP.View
import com.mapbox.api.geocoding.v5.MapboxGeocoding
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

open class LastRideDetailPresenter(
        protected var model: Model,
        protected val resProvider: ResProvider,
        protected val generalAnalyticsController: GeneralAnalyticsController) : Presenter {

    protected open var view: View? = null
    protected lateinit var rental: ClosedRental

    /**
     * Order matters: rental is lateinit and must be assigned before setRentalView, which reads it
     * directly and through isReportBikeEnabled.
     */
    override fun onCreateView(view: MVP.View) {
        this.view = view as View
        rental = model.getLastClosedRental()
        view.init(resProvider.isAllTimeStatsAvailable())
        setRentalView()
    }

    fun setRentalView() {
        if (rental.isSmartBikeRental) {
            resolveLocation(rental.getStartLocationLatLng(), rental.getEndLocationLatLng())
        } else {
            setData(rental.startStation, rental.endStation)
        }

        // Runs right away, so for smart bikes the report layout can appear before the geocoded
        // names arrive.
        view?.showReportBikeLayout(isReportBikeEnabled, rental.bike?.displayNumber)
    }

    override fun onDestroyView() {
        view = null
    }

    /**
     * If the view was destroyed before an asynchronous result arrives, view is null and the data
     * is dropped.
     */
    private fun setData(startStation: String?, endStation: String?) {
        var statistics: RideStatistics?
        statistics = model.getRentalStatistics()?.let {
            RideStatistics.getRideStatisticsFromClosedRental(it)
        }
        view?.setRideData(startStation,endStation, rental, statistics)
    }

    private fun resolveLocation(start: LatLng?, end: LatLng?) {
        // zip waits for both names. If either lookup fails, a log entry is written and setData
        // is called with empty names.
        Observable.zip(reverseGeocodingObservable(start), reverseGeocodingObservable(end), { startLoc, endLoc -> Pair(startLoc, endLoc) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ pair -> setData(pair.first, pair.second) },
                           { e -> Log.e("LastRideDetailPresenter", e.message, e); setData(emptyString(), emptyString()) })

    }

    /**
     * A null coordinate yields an empty name at once, so zip still emits; otherwise the first of
     * at most one match supplies placeName, or an empty name if there are no features. Point takes
     * longitude before latitude.
     */
    private fun reverseGeocodingObservable(lng: LatLng?): Observable<String> {
        return lng?.let {
            MapboxGeocoding
                    .builder()
                    .accessToken(BuildConfig.MAPBOX_ACCESS_TOKEN).baseUrl(BuildConfig.MAPBOX_GEOCODING_URL)
                    .query(Point.fromLngLat(lng.longitude, lng.latitude))
                    .limit(1)
                    .build()
                    .getResponse()
                    .map { it.features().firstOrNull()?.placeName() ?: emptyString() }
        } ?: Observable.just(emptyString())
    }

    /**
     * Computed once on first access and cached for this presenter's life; a smart-bike rental
     * enables it regardless, otherwise both the all-bike-types flag and hasLastRental must be
     * true.
     */
    private val isReportBikeEnabled by lazy { (resProvider.getReportABikeEnabledAllBikeTypes() && model.hasLastRental()) || rental.isSmartBikeRental }

    override fun logStatsEvent(type: String) {
        generalAnalyticsController.logMenuEventStatsAnimation(type)
    }

}
