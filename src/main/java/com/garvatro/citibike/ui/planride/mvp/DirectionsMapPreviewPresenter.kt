/*
 * Shows a computed route on a map preview. loadDirections checks the response and both waypoints,
 * stores the response in the inherited directions field and asks the view to load the map. The
 * view then calls onMapReady, which stores the map and bottom padding, frames the camera on the
 * route and, once the style has loaded, adds layers, data sources, walking markers and time
 * labels. The camera and marker helpers read the directions and map fields set by these two calls,
 * so loadDirections must come first. The view reference is held only between onCreateView and
 * onDestroyView.
 */
package com.garvatro.citibike.ui.planride.mvp

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.model.directions.DirectionsResponse
import com.garvatro.citibike.data.MapDataProvider
import com.garvatro.citibike.helpers.DirectionsHelper
import com.garvatro.citibike.models.Waypoint
import com.garvatro.citibike.models.WaypointType
import com.garvatro.citibike.prefs.MapPreferences
import com.garvatro.citibike.ui.main.MapCameraControllerImpl
import com.garvatro.citibike.ui.map.ResProvider
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import java.util.concurrent.TimeUnit

class DirectionsMapPreviewPresenter(
  private val resProvider: ResProvider,
  mapDataProvider: MapDataProvider,
  mapPreferences: MapPreferences
) : DirectionsHelper(mapDataProvider, mapPreferences),
    DirectionsMapPreviewMVP.Presenter {

  private var view: DirectionsMapPreviewMVP.View? = null
  /**
   * Bottom inset passed to onMapReady, kept so moveToCurrentLocation can reframe the route with
   * the same space.
   */
  private var padding: Int = 0

  override fun onCreateView(view: MVP.View) {
    this.view = view as DirectionsMapPreviewMVP.View
  }

  override fun loadDirections(response: DirectionsResponse?, start: Waypoint?, end: Waypoint?) {
    // Any missing argument stops here before directions is stored, so an earlier response, if one
    // was stored, is kept.
    if (response == null || start == null || end == null) {
      view?.onDirectionsLoadFail()
      return
    }
    directions = response
    view?.loadMap()
    // Each warning is shown by its own call, after loadMap, in the order the response lists them.
    response.warnings.forEach { warning -> view?.showWarning(warning) }
  }

  override fun onMapReady(map: MapboxMap, padding: Int, styleUrl: String) {
    this.map = map
    this.padding = padding
    view?.setBottomSheetDetails()
    map.uiSettings.isTiltGesturesEnabled = false
    map.uiSettings.isLogoEnabled = false
    // The camera is framed before the style loads, because it needs only the route coordinates and
    // the map.
    zoomCameraToFitRoute(padding)

    // clear removes markers from an earlier load, so repeated calls don't stack start, end or time
    // markers.
    map.clear()
    // Layers, sources and markers are added in the style-loaded callback, after the new style is
    // in place.
    map.setStyle(styleUrl, {
      toggleLayers(true, true)
      addDataSources(true)
      addWalkingMarkers()
      addTimeEstimates()
    })
  }

  override fun moveToCurrentLocation() {
    // Reframes the whole route with the stored padding rather than moving to a device location.
    zoomCameraToFitRoute(padding)
  }

  private fun zoomCameraToFitRoute(padding: Int) {
    // The bounds cover every coordinate of every route. Coordinates are stored longitude first,
    // which is why the indices are swapped.
    val boundsBuilder = LatLngBounds.Builder()
    directions?.routes?.forEach { route ->
      route.geometry.coords.forEach { coords -> boundsBuilder.include(LatLng(coords[1], coords[0])) }
    }

    val camera = map?.let {
      // Padding order is left, top, right, bottom: 100, 200, 100 and the view's padding plus 200.
      // For example, a padding of 300 gives a bottom inset of 500.
      CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), MAP_PADDING, MAP_PADDING * 2 , MAP_PADDING, padding + (MAP_PADDING * 2))
          .getCameraPosition(it)
    }
    // The position is resolved against the current map and then animated, so nothing moves when no
    // map is stored.
    camera?.let { map?.animateCamera(CameraUpdateFactory.newCameraPosition(it), MapCameraControllerImpl.DEFAULT_MAP_ANIMATION_SPEED) }
  }

  private fun addWalkingMarkers() {
    // Only the first and last waypoints count, and each gets a walking marker only when its type
    // is not a station.
    val startWaypoint = directions?.waypoints?.first()
            ?.takeIf { waypoint -> waypoint.type != WaypointType.STATION.waypointType }
    val startLatLng = if (startWaypoint != null) startWaypoint.coordinates?.asLatLng() else null
    val endWaypoint = directions?.waypoints?.last()
            ?.takeIf { waypoint -> waypoint.type != WaypointType.STATION.waypointType }
    val endLatLng = endWaypoint?.coordinates?.asLatLng()
    if (startLatLng != null) {
      map?.addMarker(MarkerOptions()
          .position(LatLng(startLatLng))
          .icon(resProvider.mapPreviewStartIcon()))
    }
    if (endLatLng != null) {
      map?.addMarker(MarkerOptions()
          .position(LatLng(endLatLng))
          .icon(resProvider.mapPreviewEndIcon()))
    }
  }

  private fun addTimeEstimates() {
    // A time label is added only for a route that has a type and a duration over 180 seconds, so a
    // 180-second route gets none. The label sits at the middle coordinate, read as longitude then
    // latitude: a route of 7 points uses index 3.
    directions?.routes?.filter { route ->
      route.getType() != null &&
          route.duration > TimeUnit.MINUTES.toSeconds(3)
    }
        ?.map { route ->
          map?.addMarker(MarkerOptions()
              .position(LatLng(route.geometry.coords[route.geometry.coords.size / 2][1], route.geometry.coords[route.geometry.coords.size / 2][0]))
              .icon(resProvider.mapPreviewTime(route.getType()!!, route.duration)))
        }
  }

  override fun onDestroyView() {
    this.view = null
  }

  companion object {
    /**
     * Base inset for camera framing; the top inset and the extra bottom inset use twice this
     * value.
     */
    const val MAP_PADDING = 100
  }
}
