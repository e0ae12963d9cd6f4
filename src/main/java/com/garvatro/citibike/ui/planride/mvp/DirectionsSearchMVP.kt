/*
 * Declares the contract for choosing a ride's start and end waypoints: the presenter mirrors each
 * view call one for one, so a caller can set both points, set either one alone, clear both or drop
 * input focus.
 */
package com.garvatro.citibike.ui.planride.mvp

import com.garvatro.citibike.MVP
import com.garvatro.citibike.models.Waypoint

interface DirectionsSearchMVP : MVP {

  interface View : MVP.View {
    fun setStartAndEndLocations(startLocation: Waypoint, endLocation: Waypoint)
    fun setStartLocation(startLocation: Waypoint)
    fun setEndLocation(endLocation: Waypoint)
    fun setNoLocations()
    fun clearFocus()
  }

  interface Presenter : MVP.Presenter {
    fun setStartAndEndLocations(startLocation: Waypoint, endLocation: Waypoint)
    fun setStartLocation(startLocation: Waypoint)
    fun setEndLocation(endLocation: Waypoint)
    fun setNoLocations()
    fun clearFocus()
  }
}
