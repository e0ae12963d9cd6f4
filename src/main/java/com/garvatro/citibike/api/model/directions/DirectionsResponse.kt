/*
 * Carries a planned ride's waypoints, steps, routes and warnings, and picks where the cycling part
 * starts and ends. Both pickers read steps to decide whether a bike is collected or returned, then
 * search waypoints.
 */
package com.garvatro.citibike.api.model.directions

import com.garvatro.citibike.models.WaypointType

class DirectionsResponse(var waypoints: Array<ResponseWaypoint>,
                         var duration: Double,
                         var distance: Double,
                         var steps: Array<Step>,
                         var routes: Array<Route>,
                         var warnings: Array<String>,
                         var isSmartBikeRide: Boolean) {

    companion object {
        const val ENDING_OUT_OF_SERVICE_AREA = "ENDING_OUT_OF_SERVICE_AREA"
        const val LONG_TRIP_WARNING = "LONG_TRIP_WARNING"
    }


    /**
     * If any step is GET_BIKE or GET_SMART_BIKE, returns the first station or smart-bike waypoint,
     * skipping earlier ones such as the walk start; otherwise the first waypoint. Returns null
     * when none match.
     */
    fun cyclingStartWaypoint(): ResponseWaypoint? {
        return if (steps.any { it.getType() == Turn.GET_BIKE || it.getType() == Turn.GET_SMART_BIKE }) {
            waypoints.firstOrNull { it.type == WaypointType.STATION.waypointType || it.type == WaypointType.SMARTBIKE.waypointType }
        } else {
            waypoints.firstOrNull()
        }
    }

    /**
     * With a RETURN_BIKE step, returns the last station or smart-bike waypoint; otherwise the last
     * waypoint, or null if there are none.
     */
    fun cyclingEndWaypoint(): ResponseWaypoint? {
        return if (steps.any { it.getType() == Turn.RETURN_BIKE }) {
            waypoints.lastOrNull { it.type == WaypointType.STATION.waypointType || it.type == WaypointType.SMARTBIKE.waypointType }
        } else {
            waypoints.lastOrNull()
        }
    }
}
