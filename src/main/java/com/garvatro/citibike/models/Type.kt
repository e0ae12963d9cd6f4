/*
 * Enum with a single constant, STATION, separate from WaypointType.STATION.
 */
package com.garvatro.citibike.models

enum class Type {
  STATION
}
