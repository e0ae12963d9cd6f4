/*
 * Saves and restores map settings in the "map_preferences" store: which data layer is shown, and
 * whether the bike lane and bike angel layers are on. Every getter reads the store afresh. The
 * defaults are the BIKE layer, bike lanes on and bike angel off. The layer is stored under the
 * enum constant's name and turned back into the enum when read.
 */
package com.garvatro.citibike.prefs

import android.content.Context
import android.content.SharedPreferences

import com.garvatro.citibike.dagger.ForApplication
import com.garvatro.citibike.extensions.applyBoolean
import com.garvatro.citibike.extensions.applyString
import com.garvatro.citibike.ui.map.MapLayerManager

/**
 * Class responsible for saving and restoring user map settings.
 */
class MapPreferences(@ForApplication private var context: Context) {

    private val mPreferences: SharedPreferences = context.getSharedPreferences("map_preferences", Context.MODE_PRIVATE)

    var dataLayer: MapLayerManager.MapLayer
        get() {
            // valueOf throws if the stored text matches no current MapLayer constant. The catch
            // turns that into BIKE, the same value given when nothing is stored.
            try {
                return MapLayerManager.MapLayer.valueOf(mPreferences.getString(DATA_LAYER, MapLayerManager.MapLayer.BIKE.name))
            } catch (e: Exception) {
                return MapLayerManager.MapLayer.BIKE
            }

        }
        set(value) {
            // Storing the name rather than the ordinal means reordering the enum leaves saved
            // choices intact.
            applyString(mPreferences, DATA_LAYER, value.name)
        }

    var bikeLaneLayerEnabled: Boolean
        get() = mPreferences.getBoolean(BIKE_LANE_LAYER_ENABLED, true)
        set(enabled) {
            applyBoolean(mPreferences, BIKE_LANE_LAYER_ENABLED, enabled)
        }

    var bikeAngelLayerEnabled: Boolean
        get() = mPreferences.getBoolean(BIKE_ANGEL_LAYER_ENABLED, false)
        set(enabled) {
            applyBoolean(mPreferences, BIKE_ANGEL_LAYER_ENABLED, enabled)
        }

    companion object {
        private const val BIKE_LANE_LAYER_ENABLED = "bike_lane_layer_enabled"
        private const val BIKE_ANGEL_LAYER_ENABLED = "bike_angel_layer_enabled"
        private const val DATA_LAYER = "dataLayer"
    }
}
