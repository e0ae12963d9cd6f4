/*
 * Waypoint kinds whose toString returns waypointType, so STATION prints "station" rather than
 * "STATION".
 */
package com.garvatro.citibike.models

/**
 * Waypoint types
 */
enum class WaypointType(val waypointType: String) {
  LOCATION("location"),
  STATION("station"),
  SMARTBIKE("smartbike"),
  CURRENT("current");

  override fun toString(): String {
    return waypointType
  }
}
