/*
 * Declares the map's layers and the operations for reading, toggling and rendering their
 * visibility. The companion maps a settings entry to a layer. Only the bike-angels and bike-lane
 * settings have layers, and any other setting yields null.
 */
package com.garvatro.citibike.ui.map

import com.garvatro.citibike.ui.map.settings.SettingsAdapter

interface MapLayerManager {
    /**
     * BIKE and DOCK are the two mutually exclusive data layers. The rest are overlays.
     */
    enum class MapLayer {
        BIKE,
        DOCK,
        BIKE_LANES,
        BIKE_ANGELS,
        SMARTBIKE,
        VIRTUAL_STATION,
        PLACE,
        SERVICE_AREA_FILL,
        SERVICE_AREA_BORDER,
        EBIKE
    }


    fun isLayerEnabled(layer: MapLayer?): Boolean

    fun setLayerEnabled(layer: MapLayer?, isEnabled: Boolean)

    fun getLayerToToggleOn(): MapLayer

    fun toggleLayerOn(showLayer: MapLayer)

    fun renderMapLayers()

    companion object {
        fun getMapLayerFromMapSetting(setting: SettingsAdapter.Setting): MapLayer? {
            return when (setting) {
                SettingsAdapter.Setting.BIKE_ANGELS -> MapLayer.BIKE_ANGELS
                SettingsAdapter.Setting.BIKE_LANE -> MapLayer.BIKE_LANES
                else -> null
            }
        }
    }
}
