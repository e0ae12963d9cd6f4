/*
 * One waypoint of a route: its type string, position, id and optional name.
 */
package com.garvatro.citibike.api.model.directions

data class ResponseWaypoint(
    var type: String,
    var coordinates: Coordinates,
    var id: String,
    var name: String?)
