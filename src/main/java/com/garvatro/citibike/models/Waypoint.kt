/*
 * Flat, mutable route point built by four toWaypoint factories, from a station, a place, the
 * device location or a default map location. Each factory stores the source kind as the lowercase
 * string of a WaypointType rather than the enum, so type holds values such as "station" or
 * "current". Only the station factory needs a ResProvider, which turns bike and dock counts into
 * the text kept in address. The companion's START_ and END_ constants are paired key names for a
 * route's start and end fields.
 */
package com.garvatro.citibike.models

import com.garvatro.citibike.ui.map.ResProvider
import com.mapbox.mapboxsdk.geometry.LatLng

data class Waypoint(
  var type: String,
  var id: String?,
  var name: String?,
  var address: String?,
  var latitude: Double,
  var longitude: Double,
  var distanceInMeters: Double?
) {
  /**
   * Key names for a start and an end point, one for each field except address and
   * distanceInMeters.
   */
  companion object {
    const val START_TYPE = "startType"
    const val START_ID = "startId"
    const val START_NAME = "startName"
    const val START_LAT = "startLat"
    const val START_LON = "startLon"
    const val END_TYPE = "endType"
    const val END_ID = "endId"
    const val END_NAME = "endName"
    const val END_LAT = "endLat"
    const val END_LON = "endLon"

    /**
     * Builds waypoint from station
     */
    @JvmStatic
    fun toWaypoint(station: Station, resProvider: ResProvider): Waypoint =
      Waypoint(
        type = WaypointType.STATION.toString(),
        id = station.station_id,
        name = station.name,
        address = when {
          // Virtual stations pass only bikesAvailable, while other stations also pass
          // docksAvailable to build the availability text.
          station.isVirtualStation -> resProvider.getVirtualStationAvailability(station.bikesAvailable)
          else -> resProvider.getStationAvailability(station.bikesAvailable, station.docksAvailable)
        },
        latitude = station.lat,
        longitude = station.lon,
        distanceInMeters = station.distanceFromCurrentLocationInMeters
      )

    /**
     * Builds Waypoint from place
     */
    @JvmStatic
    fun toWaypoint(place: Place): Waypoint =
      Waypoint(
        type = WaypointType.LOCATION.toString(),
        id = place.id,
        name = place.place_name,
        address = place.description,
        latitude = place.lat,
        longitude = place.lon,
        distanceInMeters = place.distanceFromCurrentLocationInMeters
      )

    /**
     * Builds Waypoint from current location
     */
    @JvmStatic
    fun toWaypoint(currentLocation: LatLng): Waypoint =
        Waypoint(
            type = WaypointType.CURRENT.toString(),
            id = "-100", // special id for current location
            name = null,
            address = null,
            latitude = currentLocation.latitude,
            longitude = currentLocation.longitude,
            distanceInMeters = 0.0
        )

    /**
     * A default map location becomes a LOCATION waypoint with no address and a distance fixed at
     * 0.0, like the current-location case.
     */
    @JvmStatic
    fun toWaypoint(defaultMapLocation: DefaultMapLocation): Waypoint =
        Waypoint(
            type = WaypointType.LOCATION.toString(),
            id = defaultMapLocation.id,
            name = defaultMapLocation.name,
            address = null,
            latitude = defaultMapLocation.lat,
            longitude = defaultMapLocation.lon,
            distanceInMeters = 0.0
        )
  }
}
