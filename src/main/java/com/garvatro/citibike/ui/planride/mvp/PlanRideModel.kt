/*
 * Keeps the plan-ride start and end waypoints and the directions response in memory, and copies
 * them as JSON to and from a private shared preferences file. save writes all three values, and
 * fetch replaces the in-memory values with whatever is stored. clear erases the stored keys but
 * leaves the in-memory values as they are. Nothing is persisted until save is called.
 */
package com.garvatro.citibike.ui.planride.mvp

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.garvatro.citibike.api.model.directions.DirectionsResponse
import com.garvatro.citibike.dagger.ForApplication
import com.garvatro.citibike.extensions.applyString
import com.garvatro.citibike.models.Waypoint
import com.google.gson.Gson
import com.google.gson.JsonParseException

class PlanRideModel(@ForApplication private var context: Context, private val gson: Gson) : PlanRideMVP.Model {

  private val preferences: SharedPreferences = context.getSharedPreferences("map_preferences", Context.MODE_PRIVATE)
  /**
   * Both waypoints live in one pair, and the start and end properties and setWaypoints each
   * replace the whole pair.
   */
  private var waypointsPair: Pair<Waypoint?, Waypoint?> = Pair(null, null)
  private var directionsResponse: DirectionsResponse? = null

  override fun setWaypoints(startWaypoint: Waypoint?, endWaypoint: Waypoint?) {
    waypointsPair = Pair(startWaypoint, endWaypoint)
  }

  override fun getWayPoints(): Pair<Waypoint?, Waypoint?> = waypointsPair

  override var startWaypoint: Waypoint? get() = waypointsPair.first
    set(startWaypoint) {
    setWaypoints(startWaypoint, null)
  }

  override var endWaypoint: Waypoint? get() = waypointsPair.second
    set(endWaypoint) {
    setWaypoints(null, endWaypoint)
  }

  override var directions: DirectionsResponse? get() = directionsResponse
    set(directions) {
    directionsResponse = directions
  }

  override fun save() {
    toJson(START_WAYPOINT, waypointsPair.first)
    toJson(END_WAYPOINT, waypointsPair.second)
    toJson(DIRECTIONS, directionsResponse)
  }

  override fun fetch() {
    // A missing key yields null, because Gson returns null for a null string. So fetch on an empty
    // store sets the in-memory values to null.
    waypointsPair = Pair(fromJson(START_WAYPOINT), fromJson(END_WAYPOINT))
    directionsResponse = fromJson(DIRECTIONS)
  }

  override fun clear() {
    preferences.applyString(START_WAYPOINT, null)
    preferences.applyString(END_WAYPOINT, null)
    preferences.applyString(DIRECTIONS, null)
  }

  /**
   * Because T is reified, T::class.java names the target class at each call site. On a parse
   * failure the entry is logged and erased and null is returned, so the same text isn't parsed
   * again on the next fetch.
   */
  private inline fun <reified T> fromJson(key: String): T? {
    return try {
      gson.fromJson(preferences.getString(key, null), T::class.java)
    } catch (e: JsonParseException) {
      Log.e(TAG, "failed to convert $key: ", e)
      preferences.applyString(key, null)
      null
    }
  }

  private fun toJson(key: String, obj: Any?) {
    val json: String? = try {
      gson.toJson(obj)
    } catch (e: JsonParseException) {
      Log.e(TAG, "failed to turn $key into json", e)
      null
    }
    // The key is written even when conversion failed, with a null value.
    preferences.applyString(key, json)
  }

  companion object {
    private val TAG = "PlanRideModel"
    private val START_WAYPOINT = "startWaypoint"
    private val END_WAYPOINT = "endWaypoint"
    private val DIRECTIONS = "directions"
  }
}
