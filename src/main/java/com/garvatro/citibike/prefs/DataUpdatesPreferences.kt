/*
 * Keeps three values in a private store named "update_prefs": when map data was last updated, when
 * favorites were last updated, and the station list as a JSON string. Reads hand back defaults
 * when a key was never written: 0 for both timestamps and "{}" for the JSON. Each accessor goes
 * straight to the store and caches nothing.
 */
package com.garvatro.citibike.prefs

import android.content.Context
import android.content.SharedPreferences

import com.garvatro.citibike.dagger.ForApplication
import com.garvatro.citibike.extensions.applyLong
import com.garvatro.citibike.extensions.applyString

/**
 * Class responsible for saving the station list as well as the update timestamps for stations and favorites
 */
class DataUpdatesPreferences(@ForApplication context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences("update_prefs", Context.MODE_PRIVATE)

    fun saveMapDataUpdateTimeStamp(timestamp: Long) {
        // apply() saves in the background, but later reads in the same process see the new value
        // at once.
        preferences.edit().putLong(STATIONS_UPDATE_TIMESTAMP, timestamp).apply()
    }

    fun getMapDataLastUpdateTimestamp(): Long {
        return preferences.getLong(STATIONS_UPDATE_TIMESTAMP, 0)
    }

    fun getFavoritesLastUpdateTimeStamp(): Long {
        return preferences.getLong(FAVORITES_UPDATE_TIMESTAMP, 0)
    }

    fun setFavoritesLastUpdateTimeStamp(value: Long) {
        applyLong(preferences, FAVORITES_UPDATE_TIMESTAMP, value)
    }

    fun getMapDataListAsJson(): String {
        // The default is an empty JSON object, not an empty string, so a fresh install still
        // parses as JSON.
        return preferences.getString(STATIONS_LIST_JSON, "{}")
    }

    fun setMapDataListAsJson(value: String) {
        applyString(preferences, STATIONS_LIST_JSON, value)
    }

    companion object {
        private val STATIONS_UPDATE_TIMESTAMP = "stations_update"
        private val FAVORITES_UPDATE_TIMESTAMP = "favorites_update"
        private val STATIONS_LIST_JSON = "stations_list_json"
    }
}
