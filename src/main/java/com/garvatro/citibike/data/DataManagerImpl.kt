/*
 * Runs map-data and favorite-id fetches as RxJava subscriptions through
 * RxUtils.applyNetworkSchedulers, keeping each Subscription in a field so unscheduleMapDataUpdates
 * can cancel all three. Scheduled updates poll on an interval and rebuild their own subscription
 * after a set number of emissions, while the manual update and the favorites load are one-off
 * subscriptions. Results are not stored here: they go to callbacks or are discarded.
 */
package com.garvatro.citibike.data

import com.garvatro.citibike.constants.AppConsts
import com.garvatro.citibike.extensions.safeUnsubscribe
import com.garvatro.citibike.ui.favorites.FavoriteIdsDataFetcher
import com.garvatro.citibike.ui.map.MapDataFetcher
import com.garvatro.citibike.utils.RxUtils
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription

class DataManagerImpl(
    private val mapDataFetcher: MapDataFetcher,
    private val favoriteIdsDataFetcher: FavoriteIdsDataFetcher,

    ) : DataManager {
    private var mapUpdatesSubscription: Subscription? = null
    private var favoritesSubscription: Subscription? = null
    private var manualMapUpdateSubscription: Subscription? = null
    private var nbrFetches = 0
    private var fetchesThreshold = 20

    override fun scheduleMapDataUpdates() {
        // Ticks immediately and then every DATA_REFRESH_PERIOD seconds. A failed fetch becomes an
        // empty stream, so one error never ends the interval.
        mapUpdatesSubscription = Observable
            .interval(0, AppConsts.DATA_REFRESH_PERIOD, TimeUnit.SECONDS)
            .flatMap { mapDataFetcher.fetchData().onErrorResumeNext(Observable.empty()) }
            .compose(RxUtils.applyNetworkSchedulers())
            .subscribe(
                {
                    // The check runs before the increment. With threshold 20, the restart fires on
                    // the 22nd emission, when the count is 21. After the reset, the increment
                    // leaves the new run starting at 1.
                    checkFetchThresholdAndRestart()
                    nbrFetches++
                },
                {}
            )
    }

    // Restarts the periodic updates once the fetch count passes the threshold
    private fun checkFetchThresholdAndRestart() {
        if (nbrFetches > fetchesThreshold) {
            mapUpdatesSubscription.safeUnsubscribe()
            mapUpdatesSubscription = null
            nbrFetches = 0
            scheduleMapDataUpdates()
        }
    }

    override fun unscheduleMapDataUpdates() {
        mapUpdatesSubscription.safeUnsubscribe()
        mapUpdatesSubscription = null

        favoritesSubscription.safeUnsubscribe()
        favoritesSubscription = null

        manualMapUpdateSubscription.safeUnsubscribe()
        manualMapUpdateSubscription = null
    }

    override fun manualMapDataUpdate(onSuccess: () -> Unit, onError: () -> Unit) {
        // Only emissions after the first reach onSuccess, so a fetch that emits once and completes
        // calls neither callback.
        manualMapUpdateSubscription = mapDataFetcher.fetchData()
            .skip(1)
            .compose(RxUtils.applyNetworkSchedulers())
            .subscribe(
                { onSuccess() },
                { onError() }
            )
    }

    override fun loadFavoritesToCache() {
        val favoriteIds = favoriteIdsDataFetcher.fetchData(true)
        favoritesSubscription = favoriteIds
            .compose(RxUtils.applyNetworkSchedulers())
            .subscribe(
                {},
                {}
            )
    }
}
