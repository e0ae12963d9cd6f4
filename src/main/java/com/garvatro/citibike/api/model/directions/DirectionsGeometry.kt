/*
 * Adapts the route's coordinate list to the Mapbox Geometry interface so it can be drawn on the
 * map.
 */
package com.garvatro.citibike.api.model.directions

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Geometry

class DirectionsGeometry(
    @field:SerializedName("coordinates")
    var coords: Array<Array<Double>>,
    @field:SerializedName("type")
    var geometryType: String) : Geometry {


    /**
     * Takes the first point as one corner and the last as the other; an empty coords array makes
     * first() throw.
     */
    override fun bbox(): BoundingBox {
        return BoundingBox.fromLngLats(
            coords.first()[0],
            coords.first()[1],
            coords.last()[0],
            coords.last()[1])
    }

    /**
     * Gson uses the SerializedName keys, writing "coordinates" and "type".
     */
    override fun toJson(): String {
        return Gson().toJson(this)
    }

    override fun type(): String {
        return geometryType
    }
}
