/*
 * Writes a Location to JSON as a flat four-number array instead of an object, in the order
 * longitude, latitude, altitude, timestamp, so readers must take each value by its position.
 */
package com.garvatro.citibike.api

import com.garvatro.citibike.api.model.Location
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class LocationSerializer : JsonSerializer<Location> {
  override fun serialize(src: Location, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
    val array = ArrayList<Number>()
    array.add(src.longitude)
    array.add(src.latitude)
    array.add(src.altitude)
    array.add(src.timestamp)
    return Gson().toJsonTree(array)
  }
}
