/*
 * Writes a directions response onto Mapbox map sources. Cycling and walking route geometries go to
 * their route sources, and station and bike features from the map data provider are tagged as
 * departure or destination before being written to the inventory source. If map is null, every
 * source lookup yields null and nothing is written. The inventory update arrives asynchronously
 * through an RxJava Observable.
 */
package com.garvatro.citibike.helpers

import android.util.Log
import com.garvatro.citibike.api.model.directions.DirectionsResponse
import com.garvatro.citibike.api.model.directions.RouteType
import com.garvatro.citibike.constants.MapLayerConsts
import com.garvatro.citibike.data.MapDataProvider
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.prefs.MapPreferences
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import rx.Observable

open class DirectionsHelper(val mapDataProvider: MapDataProvider, private val mapPreferences: MapPreferences) {

    /**
     * Both are read on every access by the getters below, so changing them changes what the next
     * addDataSources call writes.
     */
    protected var map: MapboxMap? = null
    protected var directions: DirectionsResponse? = null

    companion object {
        private const val TAG = "DirectionsHelper"
        private const val PROPERTY_ROUTE_POINT = "route_point"
    }

    /**
     * Each lookup is fresh and yields null when the map is unset or the source is missing or not a
     * GeoJsonSource.
     */
    private val cyclingSource: GeoJsonSource?
        get() = map?.getSource(MapLayerConsts.Sources.ROUTE_CYCLING_SOURCE.sourceName) as? GeoJsonSource

    private val walkingSource: GeoJsonSource?
        get() = map?.getSource(MapLayerConsts.Sources.ROUTE_WALKING_SOURCE.sourceName) as? GeoJsonSource

    private val mapInventorySource: GeoJsonSource?
        get() = map?.getSource(MapLayerConsts.Sources.MAP_INVENTORY_SOURCE.sourceName) as? GeoJsonSource

    /**
     * Uses only the first cycling route. When no route is CYCLING, the feature has no
     * geometry.
     */
    private val cyclingFeatureCollection: FeatureCollection
        get() = FeatureCollection.fromFeatures(arrayOf(Feature.fromGeometry(directions?.routes?.firstOrNull { it.getType() == RouteType.CYCLING }?.geometry)))

    private val walkingFeatureCollection: FeatureCollection
        get() {
            // Every WALKING route becomes its own feature, and any exception yields an empty
            // collection instead of failing the update.
            return try {
                val features = mutableListOf<Feature>()
                directions?.routes?.filter { it.getType() == RouteType.WALKING }?.forEach {
                    features += Feature.fromGeometry(it.geometry)
                }
                FeatureCollection.fromFeatures(features)
            } catch (throwable: Throwable) {
                FeatureCollection.fromFeatures(emptyList())
            }
        }

    /**
     * With preview true, only features tagged departure or destination survive, so the inventory
     * source shows just the route's endpoints.
     */
    private fun getFeatureCollection(preview: Boolean): Observable<FeatureCollection> {
        // take(1) ends the stream after the first map data snapshot, which toList needs before it
        // can emit.
        return mapDataProvider.mapDataObservable()
            .take(1)
            .flatMapIterable { it.asFeatureCollection.features() }
            .map {
                // Tag the features matching the route's start and end waypoints
                val stations = listOf(it.getProperty("station")?.asJsonObject?.get("id")?.asString,
                        it.getProperty("bikes")?.asJsonArray?.toList()?.getOrNull(0)?.asJsonObject?.get("id")?.asString)
                // The start check runs first, so a feature matching both waypoints is tagged
                // departure; unmatched features lose any tag left from an earlier route.
                when {
                    stations.contains(directions?.cyclingStartWaypoint()?.id) -> it.properties()?.addProperty(PROPERTY_ROUTE_POINT, "departure")
                    stations.contains(directions?.cyclingEndWaypoint()?.id) -> it.properties()?.addProperty(PROPERTY_ROUTE_POINT, "destination")
                    else -> it.removeProperty(PROPERTY_ROUTE_POINT)
                }
                it
            }
            .filter { if (preview) it.hasProperty(PROPERTY_ROUTE_POINT) else true }
            .toList()
            .map { FeatureCollection.fromFeatures(it) }
    }

    /**
     * updateOthers hides the station and dockless layers and restores the bike-lane and bike-angel
     * layers from preferences, whatever isVisible is.
     */
    protected fun toggleLayers(isVisible: Boolean, updateOthers: Boolean = false) {
        MapLayerConsts.DirectionsPreviewLayer.values().forEach {
            map?.getLayer(it.layerName)?.visible(isVisible)
        }
        if (updateOthers) {
            map?.getLayer("stations-bikes")?.visible(false)
            map?.getLayer("stations-docks")?.visible(false)
            map?.getLayer("stations-virtual")?.visible(false)
            map?.getLayer("dockless-bikes")?.visible(false)
            MapLayerConsts.BikeLanesLayer.values().forEach {
                map?.getLayer(it.layerName)?.visible(mapPreferences.bikeLaneLayerEnabled)
            }
            map?.getLayer("bike-angels")?.visible(mapPreferences.bikeAngelLayerEnabled)
        }
    }

    protected fun addDataSources(preview: Boolean = false): Unit {
        cyclingSource?.setGeoJson(cyclingFeatureCollection.toJson())
        walkingSource?.setGeoJson(walkingFeatureCollection.toJson())
        // Errors are only logged, so the inventory source keeps its previous data.
        getFeatureCollection(preview).subscribe({
            mapInventorySource?.setGeoJson(it)
        }, {
            Log.e(TAG, it.toString(), it)
        })
    }
}
