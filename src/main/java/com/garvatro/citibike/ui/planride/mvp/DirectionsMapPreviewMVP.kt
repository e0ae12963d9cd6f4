/*
 * Contract between the route map preview screen and its presenter. The presenter takes directions
 * and a ready map, and it makes the view load the map, report failure, show warnings and fill the
 * bottom sheet.
 */
package com.garvatro.citibike.ui.planride.mvp

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.model.directions.DirectionsResponse
import com.garvatro.citibike.models.Waypoint
import com.mapbox.mapboxsdk.maps.MapboxMap

interface DirectionsMapPreviewMVP : MVP {
  interface Presenter : MVP.Presenter {
    fun onMapReady(map: MapboxMap, mapPadding: Int, styleUrl: String)
    fun moveToCurrentLocation()
    fun loadDirections(response: DirectionsResponse?, start: Waypoint?, end: Waypoint?)
  }

  interface View : MVP.View {
    fun loadMap()
    fun onDirectionsLoadFail()
    fun showWarning(warning: String)
    fun setBottomSheetDetails()
  }
}
