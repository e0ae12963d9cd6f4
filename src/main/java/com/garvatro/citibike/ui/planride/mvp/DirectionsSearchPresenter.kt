/*
 * Thin presenter for the start and end search fields. Each call is forwarded unchanged to the
 * attached view, and calls made while no view is attached, before onCreateView or after
 * onDestroyView, are dropped.
 */
package com.garvatro.citibike.ui.planride.mvp

import com.garvatro.citibike.MVP
import com.garvatro.citibike.models.Waypoint

class DirectionsSearchPresenter : DirectionsSearchMVP.Presenter {

  private var view: DirectionsSearchMVP.View? = null

  override fun onCreateView(view: MVP.View) {
    // The cast throws if the view does not implement DirectionsSearchMVP.View.
    this.view = view as DirectionsSearchMVP.View
  }

  override fun onDestroyView() {
    this.view = null
  }

  override fun setStartAndEndLocations(startLocation: Waypoint, endLocation: Waypoint) {
    view?.setStartAndEndLocations(startLocation, endLocation)
  }

  override fun setStartLocation(startLocation: Waypoint) {
    view?.setStartLocation(startLocation)
  }

  override fun setEndLocation(endLocation: Waypoint) {
    view?.setEndLocation(endLocation)
  }

  override fun setNoLocations() {
    view?.setNoLocations()
  }

  override fun clearFocus() {
    view?.clearFocus()
  }
}
