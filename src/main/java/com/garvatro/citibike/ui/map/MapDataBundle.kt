/*
 * Holds the same map data in several forms: raw JSON, a GeoJSON feature collection, and station
 * and bike lists and id-keyed maps, with every field defaulting to empty.
 */
package com.garvatro.citibike.ui.map

import com.garvatro.citibike.models.Bike
import com.garvatro.citibike.models.Station
import com.mapbox.geojson.FeatureCollection

data class MapDataBundle(
        val asJson: String = "{}",
        val asFeatureCollection: FeatureCollection = FeatureCollection.fromFeatures(mutableListOf()),
        val asStationList: List<Station> = mutableListOf(),
        val asStationMap: Map<String, Station> = emptyMap(),
        val asBikeList: List<Bike> = mutableListOf(),
        val asBikeMap: Map<String, Bike> = emptyMap()
)
