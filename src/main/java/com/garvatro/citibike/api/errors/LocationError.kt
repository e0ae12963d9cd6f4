/*
 * Lists the location failures a PolarisException can carry as locationError.
 */
package com.garvatro.citibike.api.errors

enum class LocationError {
  NO_LOCATION_SERVICE_ERROR,
  NO_LOCATION_ERROR,
  TOO_FAR_FROM_STATION_ERROR,
  TOO_FAR_FROM_BIKE_ERROR
}
