/*
 * Snapshot of one search: the term in constraint, the viewport, the position, the language and the
 * flags, plus the listener that must receive its result.
 */
package com.garvatro.citibike.ui.unifiedsearch.search

import com.garvatro.citibike.data.MapDataProvider
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds

class SearchRequest(
        val listener: SearchController.UnifiedSearchListener,
        val constraint: String,
        val center: LatLng,
        val bounds: LatLngBounds,
        val mapDataProvider: MapDataProvider,
        val currentPosition: LatLng?,
        val isThresholdValid: Boolean,
        val lang: String,
        val isDocklessEnabled: Boolean
)
