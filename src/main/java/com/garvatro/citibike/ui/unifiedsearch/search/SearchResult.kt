/*
 * Outcome of a search: matching stations, matching places, or no result. Because the class is
 * sealed, a listener can switch over it exhaustively.
 */
package com.garvatro.citibike.ui.unifiedsearch.search

import com.garvatro.citibike.models.MapLocation
import com.garvatro.citibike.models.Station

sealed class SearchResult {
    class StationsResult(val results: List<Station>) : SearchResult()
    class PlacesResult(val results: List<MapLocation>) : SearchResult()
    class NoResult : SearchResult()
}
