/*
 * Keeps Mapbox layer visibility in line with stored preferences, feature flags and user state.
 * Public calls decide a visibility and pass it through setLayerVisibility, which maps the enum to
 * a style layer name and writes the property only when it differs. The BIKE/DOCK choice and the
 * bike-lane and bike-angel switches are saved in MapPreferences. renderMapLayers reapplies all of
 * these, for example after the map style loads.
 */
package com.garvatro.citibike.ui.map

import com.garvatro.citibike.constants.MapLayerConsts
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.prefs.MapPreferences
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.main.MapController
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory

class MapLayerManagerImpl(
        private val resProvider: ResProvider,
        private val mapController: MapController,
        private val mapPreferences: MapPreferences,
        private val userPreferences: UserPreferences,
        private val generalAnalyticsController: GeneralAnalyticsController)
    : MapLayerManager {

    /**
     * BIKE, DOCK, SERVICE_AREA_* and null all fall to false. Render decides the bike/dock and
     * service-area layers separately.
     */
    override fun isLayerEnabled(layer: MapLayerManager.MapLayer?): Boolean {
        return when (layer) {
            MapLayerManager.MapLayer.BIKE_LANES -> mapPreferences.bikeLaneLayerEnabled
            MapLayerManager.MapLayer.BIKE_ANGELS -> mapPreferences.bikeAngelLayerEnabled
            MapLayerManager.MapLayer.SMARTBIKE,
            MapLayerManager.MapLayer.VIRTUAL_STATION -> resProvider.isSmartBikeFeatureFlagEnabled() || userPreferences.isHiddenFeaturesEnabled()
            MapLayerManager.MapLayer.PLACE -> true
            MapLayerManager.MapLayer.EBIKE -> resProvider.isEbikeEnabled() || userPreferences.isHiddenFeaturesEnabled()
            else -> false
        }
    }

    /**
     * Only bike lanes and bike angels are stored. Other layers and null are ignored.
     */
    override fun setLayerEnabled(layer: MapLayerManager.MapLayer?, isEnabled: Boolean) {
        when (layer) {
            MapLayerManager.MapLayer.BIKE_LANES -> {
                mapPreferences.bikeLaneLayerEnabled = isEnabled

                // Bike lanes span several style layers, so each one in BikeLanesLayer is switched.
                MapLayerConsts.BikeLanesLayer.values().forEach {
                    setLayerVisibility(it.layerName, isEnabled)
                }

            }
            MapLayerManager.MapLayer.BIKE_ANGELS -> {
                mapPreferences.bikeAngelLayerEnabled = isEnabled
                setLayerVisibility(layer, isEnabled)
            }
            else -> {}
        }
    }

    override fun getLayerToToggleOn(): MapLayerManager.MapLayer {
        // Gives the opposite of the stored data layer. Any stored value other than BIKE yields
        // BIKE.
        return if (mapPreferences.dataLayer == MapLayerManager.MapLayer.BIKE) {
            MapLayerManager.MapLayer.DOCK
        } else {
            MapLayerManager.MapLayer.BIKE
        }
    }

    override fun toggleLayerOn(showLayer: MapLayerManager.MapLayer) {
        // Any layer except BIKE counts as showing docks. For example, EBIKE shows docks and hides
        // bikes, yet EBIKE is what gets stored.
        val isShowingDocks = when (showLayer) {
            MapLayerManager.MapLayer.BIKE -> false
            else -> true
        }

        setLayerVisibility(MapLayerManager.MapLayer.DOCK, isShowingDocks)
        setLayerVisibility(MapLayerManager.MapLayer.BIKE, !isShowingDocks)
        mapPreferences.dataLayer = showLayer
        // Logs analytics on every call, including each renderMapLayers pass.
        generalAnalyticsController.logMapInteractionsToggleBikeDock(isShowingDocks)
    }

    private fun setLayerVisibility(layer: MapLayerManager.MapLayer, visible: Boolean) {
        setLayerVisibility(getLayerNameAsString(layer), visible)
    }

    private fun setLayerVisibility(layerName: String, visible: Boolean) {
        // Does nothing when the map or the named layer is absent.
        val mapboxMap = mapController.map
        val mapBoxLayer: Layer? = mapboxMap?.getLayer(layerName)

        val desiredVisibility = if (visible) "visible" else "none"
        if (mapBoxLayer?.visibility.toString() != desiredVisibility) {
            mapBoxLayer?.setProperties(PropertyFactory.visibility(desiredVisibility))
        }
    }

    private fun getLayerNameAsString(layer: MapLayerManager.MapLayer): String {
        // This when has no else, so a new MapLayer constant won't compile until it has a name
        // here. BIKE_LANES names only the protected layer.
        return when (layer) {
            MapLayerManager.MapLayer.BIKE -> "stations-bikes"
            MapLayerManager.MapLayer.DOCK -> "stations-docks"
            MapLayerManager.MapLayer.BIKE_LANES -> MapLayerConsts.BikeLanesLayer.BIKE_LANES_PROTECTED_LAYER.layerName
            MapLayerManager.MapLayer.BIKE_ANGELS -> "bike-angels"
            MapLayerManager.MapLayer.SMARTBIKE -> "dockless-bikes"
            MapLayerManager.MapLayer.PLACE -> "custom-place"
            MapLayerManager.MapLayer.SERVICE_AREA_FILL -> "service-area-fill"
            MapLayerManager.MapLayer.SERVICE_AREA_BORDER -> "service-area-line"
            MapLayerManager.MapLayer.VIRTUAL_STATION -> "stations-virtual"
            MapLayerManager.MapLayer.EBIKE -> "ebike-badges"
        }
    }

    override fun renderMapLayers() {
        // Restores the saved bike/dock choice first.
        toggleLayerOn(mapPreferences.dataLayer)

        MapLayerConsts.BikeLanesLayer.values().forEach {
            setLayerVisibility(it.layerName, isLayerEnabled(MapLayerManager.MapLayer.BIKE_LANES))
        }

        // Unlike isLayerEnabled, the overlay also requires a logged-in bike-angel user.
        val shouldShowBikeAngels = userPreferences.isLoggedIn() && userPreferences.isBikeAngel() && mapPreferences.bikeAngelLayerEnabled
        setLayerVisibility(MapLayerManager.MapLayer.BIKE_ANGELS, shouldShowBikeAngels)

        setLayerVisibility(MapLayerManager.MapLayer.SMARTBIKE, isLayerEnabled(MapLayerManager.MapLayer.SMARTBIKE))
        setLayerVisibility(MapLayerManager.MapLayer.VIRTUAL_STATION, isLayerEnabled(MapLayerManager.MapLayer.VIRTUAL_STATION))
        // The service-area fill and border follow the SMARTBIKE flag and have no settings of their
        // own.
        setLayerVisibility(MapLayerManager.MapLayer.SERVICE_AREA_FILL, isLayerEnabled(MapLayerManager.MapLayer.SMARTBIKE))
        setLayerVisibility(MapLayerManager.MapLayer.SERVICE_AREA_BORDER, isLayerEnabled(MapLayerManager.MapLayer.SMARTBIKE))

        setLayerVisibility(MapLayerManager.MapLayer.PLACE, isLayerEnabled(MapLayerManager.MapLayer.PLACE))
        setLayerVisibility(MapLayerManager.MapLayer.EBIKE, isLayerEnabled(MapLayerManager.MapLayer.EBIKE))
    }
}
