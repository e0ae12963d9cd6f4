/*
 * Looks up places through Mapbox geocoding for a request whose threshold is checked with a minimum
 * of 3. The query is biased toward a position, clipped to the request bounds and capped at 10
 * results. Each place, address or poi feature becomes a Place, and the list is sent back as a
 * PlacesResult, or NoResult if the call fails.
 */
package com.garvatro.citibike.ui.unifiedsearch.search

import android.os.Handler
import android.os.Looper
import com.garvatro.citibike.BuildConfig
import com.garvatro.citibike.extensions.emptyString
import com.garvatro.citibike.extensions.getResponse
import com.garvatro.citibike.models.Place
import com.garvatro.citibike.utils.LocationUtils
import com.mapbox.api.geocoding.v5.MapboxGeocoding
import com.mapbox.api.geocoding.v5.models.CarmenFeature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng

class RemoteSearchHandler(
  looper: Looper,
  resultHandler: Handler,
  listener: SearchHandler.UnifiedSearchThreadListener
) : SearchHandler(looper, resultHandler, listener) {

  companion object {
    private const val GEOCODING_TYPE_PLACE = "place"
    private const val GEOCODING_TYPE_ADDRESS = "address"
    private const val GEOCODING_TYPE_POI = "poi"

    /**
     * Joined into the single string "place,address,poi" passed to geocodingTypes.
     */
    private val GEOCODING_TYPES = arrayOf(
        GEOCODING_TYPE_PLACE,
        GEOCODING_TYPE_ADDRESS,
        GEOCODING_TYPE_POI).joinToString(",")
    private const val MIN_THRESHOLD = 3
  }

  override fun isThresholdValid(request: SearchRequest): SearchRequest {
    return SearchRequest(
        request.listener,
        request.constraint,
        request.center,
        request.bounds,
        request.mapDataProvider,
        request.currentPosition,
        super.isThresholdValid(request, MIN_THRESHOLD),
        request.lang,
        request.isDocklessEnabled)
  }

  override fun performProcessing(request: SearchRequest) {
    // Proximity prefers the device position and falls back to the map center when it is null.
    val position = request.currentPosition ?: request.center
    val client = MapboxGeocoding.builder()
        .accessToken(BuildConfig.MAPBOX_ACCESS_TOKEN).baseUrl(BuildConfig.MAPBOX_GEOCODING_URL)
        .query(request.constraint)
        .proximity(Point.fromLngLat(position.longitude, position.latitude))
        .geocodingTypes(GEOCODING_TYPES)
        .limit(10)
        .languages(request.lang)
        .bbox(request.bounds.lonWest, request.bounds.latSouth, request.bounds.lonEast, request.bounds.latNorth)
        .build()

    client.getResponse()
        .flatMapIterable { it.features() }
        .filter { it.placeType()?.isNotEmpty() == true }
        .filter { arrayOf(GEOCODING_TYPE_PLACE, GEOCODING_TYPE_ADDRESS, GEOCODING_TYPE_POI).contains(it.placeType()?.first()) }
        .map {
          // A missing id becomes an empty string, and a missing center gives 0.0 coordinates and
          // 0.0 distance; the raw feature JSON is kept as the last argument.
          Place(
              it.id() ?: emptyString(),
              getLocationName(it),
              getLocationAddressDetails(it),
              it.center()?.latitude() ?: 0.0,
              it.center()?.longitude() ?: 0.0,
              getDistance(request.currentPosition, it.center()),
              it.toJson()
          )
        }
        .toList()
        .subscribe(
            { sendResponse(request, SearchResult.PlacesResult(it)) },
            { sendResponse(request, SearchResult.NoResult()) }
        )
  }

  private fun getLocationName(feature: CarmenFeature): String {
    // Keeps the part before the first comma, so "Cafe, 12 Main St, Brooklyn" gives "Cafe"; text()
    // is used only when placeName is null.
    val name = feature.placeName()?.split(",")?.first() ?: feature.text()
    return name ?: emptyString()
  }

  // Strips the location name and the trailing parts from the place name; falls back to the full place name on failure.
  private fun getLocationAddressDetails(feature: CarmenFeature): String {
    try {
      val name = getLocationName(feature)
      val placeName = feature.placeName()
      val placeNameWithoutLocationName = placeName?.replaceFirst(Regex(Regex.escape(name + ", ")), "")
      // Example: "Cafe, 12 Main St, Brooklyn, New York 10001, United States" loses "Cafe, " and
      // then everything from the last comma, leaving "12 Main St, Brooklyn, New York 10001".
      val placeNameCleaned = placeNameWithoutLocationName?.substring(0, placeNameWithoutLocationName.lastIndexOf(","))

      // A postcode context entry cuts the text at its last space, giving "12 Main St, Brooklyn,
      // New York". Without such an entry, first() throws and the catch returns the full place
      // name; a missing comma or space does the same.
      val addressName = feature.context()?.filter { it.id()?.contains("postcode") ?: false }?.map { placeNameCleaned?.substring(0, placeNameCleaned.lastIndexOf(" ")) }?.first()
      // "1 Broadway, New York, New York" becomes "1 Broadway, New York"; a null context yields an
      // empty string.
      return (if (addressName?.contains("New York, New York") == true) addressName.substring(0, addressName.lastIndexOf(",")) else addressName) ?: emptyString()
    } catch (e: Exception) {
      return feature.placeName() ?: emptyString()
    }
  }

  /**
   * Returns 0.0 when either the device position or the feature center is missing.
   */
  private fun getDistance(lng: LatLng?, point: Point?): Double {
    return if (lng != null && point != null) {
      LocationUtils.distanceBetweenTwoLocations(lng, LatLng(point.latitude(), point.longitude())).toDouble()
    } else {
      0.0
    }
  }
}
