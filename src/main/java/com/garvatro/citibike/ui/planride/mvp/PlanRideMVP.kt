/*
 * Contract for the plan-ride flow. The model holds the start and end waypoints and the directions
 * response, with save, fetch and clear for persistence. The presenter handles input from the
 * search fields, the map and the unlock actions. The view switches between the results, map
 * preview and search fragments and shows progress, errors and NFC dialogs.
 */
package com.garvatro.citibike.ui.planride.mvp

import android.content.Intent
import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.model.Member
import com.garvatro.citibike.api.model.directions.DirectionsErrorResponse
import com.garvatro.citibike.api.model.directions.DirectionsResponse
import com.garvatro.citibike.models.MapLocation
import com.garvatro.citibike.models.Waypoint
import com.mapbox.mapboxsdk.maps.MapboxMap
import rx.Observable

interface PlanRideMVP : MVP {

  interface Model : MVP.Model {
    /**
     * Both arguments default to null, so a call with no arguments sets both waypoints to null.
     */
    fun setWaypoints(startWaypoint: Waypoint? = null, endWaypoint: Waypoint? = null)
    fun getWayPoints(): Pair<Waypoint?, Waypoint?>
    var startWaypoint: Waypoint?
    var endWaypoint: Waypoint?
    var directions: DirectionsResponse?
    fun save()
    fun fetch()
    fun clear()
  }

  interface Presenter : MVP.Presenter {
    /**
     * Takes the launch Intent along with the view, beside the view-only overload inherited from
     * MVP.Presenter.
     */
    fun onCreateView(intent: Intent, view: MVP.View)
    fun onDestroyView(view: MVP.View)
    fun swapLocations()
    fun setFocusedView(focusedView: PlanRidePresenter.FocusedView)
    fun onStartLocationTextChanged(text: String)
    fun onEndLocationTextChanged(text: String)
    fun onItemClicked(item: MapLocation)
    fun onMapReady(map: MapboxMap, padding: Int, styleUrl: String)
    fun loadDirections()
    fun loadLocations(intent: Intent)
    fun onBackPressed()
    fun finish()
    fun onCurrentLocationClicked()
    fun moveToCurrentLocation()
    fun onSmartBikeScanned(bikeId: String)
    fun renew(): Observable<Member>
    fun unlock()
  }

  interface View : MVP.View {
    fun loadResultsFragment()
    fun loadMapPreviewFragment()
    fun loadSearchFragment()
    fun showProgress(inProgress: Boolean)
    fun closeMap()
    fun showErrorDialog(error: DirectionsErrorResponse?)
    /**
     * The secondary action defaults to hidden, so a one-argument call shows at most the primary
     * action.
     */
    fun showActionButtons(primaryAction: Boolean, secondaryAction: Boolean = false)
    fun finishActivity()
    fun showNfcDisabledDialog(callback: () -> Unit)
    fun isNfcSupported(): Boolean
    fun isNfcEnabled(): Boolean
    fun unlockSuccess()
  }
}
