/*
 * Turns the fetcher's stream of MapDataBundle values into lookups of stations and bikes, a text
 * age of the data, a refresh-throttle check and a virtual-station check. Each lookup subscribes to
 * the stream, takes only the first bundle and reads from that, so it finishes after one bundle.
 * The two timing methods read the fetcher's network last-update timestamp, not the bundle.
 */
package com.garvatro.citibike.data

import android.text.format.DateUtils
import com.garvatro.citibike.models.Bike
import com.garvatro.citibike.models.Station
import com.garvatro.citibike.ui.map.MapDataBundle
import com.garvatro.citibike.ui.map.MapDataFetcher
import rx.Observable

class MapDataProviderImpl(private val mapDataFetcher: MapDataFetcher) : MapDataProvider {

    override fun mapDataObservable(): Observable<MapDataBundle> {
        return mapDataFetcher.asObservable()
    }

    override fun getStationById(id: Int): Observable<Station> {
        // Both overloads use the same string-keyed map, so 72 is looked up as "72".
        return getStationById(id.toString())
    }

    override fun getStationById(id: String): Observable<Station> {
        return mapDataObservable()
                .take(1)
                .map { mapDataBundle ->
                    if (!mapDataBundle.asStationMap.containsKey(id)) {
                        // A missing id ends the returned Observable with an error instead of
                        // emitting null.
                        throw Exception()
                    }

                    mapDataBundle.asStationMap[id] as Station
                }
    }

    override fun getStationByName(name: String): Observable<Station> {

        // Null entries are skipped. If no station in the first bundle has this name, first ends
        // with an error.
        return mapDataObservable()
                .take(1)
                .flatMapIterable { mapDataBundle -> mapDataBundle.asStationList }
                .first { station -> station != null && station.name == name }
                .map { station -> station as Station }
    }

    override fun getBikeById(id: String): Observable<Bike> {
        return mapDataObservable()
                .take(1)
                .map { mapDataBundle ->
                    if (!mapDataBundle.asBikeMap.containsKey(id)) {
                        throw Exception()
                    }

                    mapDataBundle.asBikeMap[id]!!
                }
    }

    /**
     * Formats the time from the last network update to now as a localized phrase. A minimum
     * resolution of 0 lets short spans show in seconds.
     */
    override fun relativeTimeOfLastUpdate(): String {
        return DateUtils
                .getRelativeTimeSpanString(
                    mapDataFetcher.getNetworkLastUpdate(),
                    System.currentTimeMillis(),
                    0
                ).toString()

    }

    /**
     * The bound is inclusive: a last update at 1,000,000 ms and a current time of 1,300,000 ms
     * give exactly 300,000 and return true.
     */
    override fun minimumRefreshPeriodExceeded(): Boolean {
        val currentTime = System.currentTimeMillis()

        // at least five minutes since the last network update
        return currentTime - mapDataFetcher.getNetworkLastUpdate() >= 300000L
    }

    /**
     * Emits a single value, false when the first bundle has no stations.
     */
    override fun hasVirtualStations(): Observable<Boolean> {
        return mapDataObservable()
                .take(1)
                .flatMapIterable { mapDataBundle -> mapDataBundle.asStationList }
                .filter { station -> station.isVirtualStation }
                .count()
                .map { count -> count > 0 }
    }
}
