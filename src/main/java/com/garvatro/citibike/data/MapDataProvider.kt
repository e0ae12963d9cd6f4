/*
 * Contract for the map's station data: a stream of map data bundles, station lookups by name or by
 * id as Int or String, a bike lookup, a virtual-station check and refresh timing queries.
 */
package com.garvatro.citibike.data

import com.garvatro.citibike.models.Bike
import com.garvatro.citibike.models.Station
import com.garvatro.citibike.ui.map.MapDataBundle
import rx.Observable

interface MapDataProvider {
    fun mapDataObservable(): Observable<MapDataBundle>

    fun relativeTimeOfLastUpdate(): String

    fun getStationByName(name: String): Observable<Station>

    fun getStationById(id: Int): Observable<Station>

    fun getStationById(id: String): Observable<Station>

    fun getBikeById(id: String): Observable<Bike>

    fun hasVirtualStations(): Observable<Boolean>

    fun minimumRefreshPeriodExceeded(): Boolean
}
