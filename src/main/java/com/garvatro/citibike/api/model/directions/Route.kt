/*
 * One route leg with duration, distance and geometry; its direction string is exposed only as a
 * RouteType.
 */
package com.garvatro.citibike.api.model.directions

data class Route(
    var duration: Double,
    var distance: Double,
    private var directionType: String,
    var geometry: DirectionsGeometry) {

    fun getType(): RouteType? {
        return RouteType.createFromString(directionType)
    }
}
