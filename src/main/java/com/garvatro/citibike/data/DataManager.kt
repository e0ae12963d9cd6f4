/*
 * Contract for starting, stopping and manually triggering map data refreshes, plus loading
 * favorites.
 */
package com.garvatro.citibike.data

interface DataManager {
    fun loadFavoritesToCache()

    fun scheduleMapDataUpdates()

    fun unscheduleMapDataUpdates()

    fun manualMapDataUpdate(onSuccess: () -> Unit, onError: () -> Unit)
}
