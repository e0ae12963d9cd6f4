/*
 * Drives the ride-in-progress panel shown over the map. onCreateView binds the views and
 * subscribes to the map controller's tracking mode so the location button is restyled on each
 * change. show copies the planned ride's map and directions into the inherited DirectionsHelper
 * state, fills the destination header and step list, sizes the map's detail area to the panel,
 * draws the route and starts tracking; hide undoes those steps and clears the model. onCreateView
 * must run before show or any click handler, because the bound views and the context are only set
 * there.
 */
package com.garvatro.citibike.ui.map

import android.content.Context
import android.graphics.PorterDuff
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.directions.ResponseWaypoint
import com.garvatro.citibike.data.MapDataProvider
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.helpers.DirectionsHelper
import com.garvatro.citibike.models.Station
import com.garvatro.citibike.models.WaypointType
import com.garvatro.citibike.prefs.MapPreferences
import com.garvatro.citibike.ui.main.MainMVP
import com.garvatro.citibike.ui.main.MapController
import com.garvatro.citibike.ui.main.MapControllerImpl
import com.garvatro.citibike.ui.planride.DirectionsListAdapter
import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP
import com.mapbox.mapboxsdk.geometry.LatLng

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class RideInProgressManager(private val mapController: MapController,
                            mapDataProvider: MapDataProvider,
                            mapPreferences: MapPreferences) :
        DirectionsHelper(mapDataProvider, mapPreferences) {

  /**
   * Bound by ButterKnife in onCreateView; reading any of these lateinit views earlier throws
   * UninitializedPropertyAccessException.
   */
  @BindView(R.id.ride_in_progress_view)
  lateinit var view: View
  @BindView(R.id.main_container)
  lateinit var mainContainer: View
  @BindView(R.id.directions_list)
  lateinit var recyclerView: RecyclerView
  @BindView(R.id.button_directions)
  lateinit var directionsButton: Button
  @BindView(R.id.button_location)
  lateinit var locationButton: Button
  @BindView(R.id.directions_list_container)
  lateinit var directionsListContainer: View
  @BindView(R.id.station_textView)
  lateinit var stationTextView: TextView
  @BindView(R.id.station_destination)
  lateinit var stationDestination: TextView
  @BindView(R.id.docks_textView)
  lateinit var docksTextView: TextView
  /**
   * These stay null until onCreateView (presenter, context) or show (model) sets them, so later
   * uses go through safe calls.
   */
  private var presenter: MainMVP.Presenter? = null
  private var model: PlanRideMVP.Model? = null
  private var context: Context? = null
  private var modeSubscription: Subscription? = null

  fun onCreateView(context: Context, view: View, presenter: MainMVP.Presenter) {
    ButterKnife.bind(this, view)
    this.context = context
    this.presenter = presenter
    recyclerView.setLayoutManager(LinearLayoutManager(context))
    recyclerView.setHasFixedSize(true)

    // The subscription is kept so onDestroyView can end it; errors are swallowed by the empty
    // Action1 at the end.
    modeSubscription = mapController.onModeChangedObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Action1<MapControllerImpl.Mode> {
          // In NONE the camera is not following, so the button offers re-centering; in FOLLOW it
          // offers the destination, matching what onClickLocation does for each mode.
          if (it == MapControllerImpl.Mode.NONE) {
            //show re-center button
            locationButton.setText(context.getResources().getString(R.string.plan_a_ride_recenter_button))
            locationButton.setTextColor(context.getResources().getColor(R.color.blue))
            locationButton.setBackground(context.getResources().getDrawable(R.drawable.button_plan_a_ride_white))
          } else if (it == MapControllerImpl.Mode.FOLLOW) {
            //show destination button
            locationButton.setText(context.getResources().getString(R.string.plan_a_ride_destination_button))
            locationButton.setTextColor(context.getResources().getColor(R.color.white))
            locationButton.setBackground(context.getResources().getDrawable(R.drawable.button_plan_a_ride_blue))
          }
        }, Action1<Throwable> { })
  }

  /**
   * Ends the mode subscription that onCreateView made, so the next onCreateView starts the only one.
   */
  fun onDestroyView() {
    modeSubscription?.unsubscribe()
  }

  fun show(planRideModel: PlanRideMVP.Model) {
    // The base class's map is only replaced when the controller has one; otherwise the previously
    // set map stays.
    val map = mapController.map
    if (map != null) {
      map?.let { this.map = it }
    }
    model = planRideModel
    model?.let {
      // With no directions on the model nothing else runs, so the panel stays hidden and tracking
      // is not started.
      model?.directions?.let { directions ->
        this.directions = directions
        showDestination(directions.waypoints)
        view.visible(true)
        // Measuring with unspecified specs gives the panel's natural height, which is handed to
        // the map as its detail height.
        view.measure(0, 0)
        mapController.setDetailHeight(view.measuredHeight)
        // If onCreateView never set the context, the adapter is set to null and the step list
        // stays empty.
        recyclerView.setAdapter(context?.let { DirectionsListAdapter(it, directions.steps) })
        // Both calls come from DirectionsHelper and act on the map and directions assigned above.
        toggleLayers(true)
        addDataSources()
        mapController.startTracking()
      }
    }
  }

  fun hide() {
    view.visible(false)
    mapController.setDetailHeight(0)
    mapController.stopTracking()
    toggleLayers(false)
    model?.clear()
  }

  // The last station waypoint is the destination; otherwise the last waypoint's place is shown
  private fun showDestination(waypoints: Array<ResponseWaypoint>) {
    // Searches from the end, e.g. waypoints [station A, place B, station C] pick C, and [station
    // A, place B] pick A.
    val waypoint = waypoints.indices.reversed()
        .map { waypoints[it] }
        .firstOrNull {
          it.type == WaypointType.STATION.waypointType
        }
    val isSetEndWaypoint = waypoint != null
    if (isSetEndWaypoint) {
      waypoint?.let { showStationDestination(it.id) }
    } else {
      if (!isSetEndWaypoint) {
        // An empty waypoint array gives a null name here.
        showPlaceDestination(waypoints.lastOrNull()?.name)
      }
    }
  }

  private fun showStationDestination(id: String) {
    // The station arrives on the main thread; on failure only a log line is written and the header
    // keeps its previous text.
    mapDataProvider.getStationById(id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Action1<Station> {
          // Virtual stations have no dock count, so that line is hidden for them.
          if (!it.isVirtualStation) {
            context?.let { context ->
              docksTextView.visible(true)
              // The plural form follows docksAvailable, so 1 and 3 docks pick different strings.
              docksTextView.text =
                  context.resources?.getQuantityString(R.plurals.dock_count, it.docksAvailable,
                      it.docksAvailable)
              val color = ContextCompat.getColor(context, it.pinColor)
              docksTextView.setTextColor(color)
              // Null drawable slots are skipped; the rest take the station's pin color.
              for (drawable in docksTextView.compoundDrawables) {
                drawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
              }
            }
          } else {
            docksTextView.visible(false)
          }
          stationTextView.setText(it.name)
          if (it.isVirtualStation) {
            stationDestination.setText(R.string.ride_in_progress_end_hub)
          } else if (!it.isVirtualStation) {
            stationDestination.setText(R.string.ride_in_progress_end_station)
          }
        }, Action1<Throwable> {
          Log.d(TAG, "Unable to get station with PAR.")
        })
  }

  private fun showPlaceDestination(name: String?) {
    docksTextView.visible(false)
    stationTextView.setText(name)
    stationDestination.setText(R.string.plan_a_Ride_where_are_you_headed)
  }

  @OnClick(R.id.docks_textView)
  fun onClickDocks() {
    // The dock count doubles as a refresh control handled by the presenter.
    presenter?.manualRefresh()
  }

  @OnClick(R.id.button_exit)
  fun onClickExit() {
    hide()
  }

  @OnClick(R.id.button_directions)
  fun onClickDirections() {
    // Opens the list when its container is GONE, otherwise closes it.
    showDirectionsList(directionsListContainer.visibility == View.GONE)
  }

  @OnClick(R.id.button_location)
  fun onClickLocation() {
    // Only NONE and FOLLOW are handled: NONE resumes following, FOLLOW stops it and moves the
    // camera to the end waypoint when the model has one.
    when (mapController.mode) {
      MapControllerImpl.Mode.NONE -> mapController.startTracking()
      MapControllerImpl.Mode.FOLLOW -> {
        mapController.stopTracking()
        val waypoint = model?.endWaypoint
        if (waypoint != null) {
          mapController.moveCameraTo(LatLng(waypoint.latitude, waypoint.longitude))
        }
      }
    }
  }

  private fun showDirectionsList(show: Boolean) {
    // The list takes the place of the main container and the location button, and the directions
    // button switches to its close label.
    if (show) {
      directionsButton.setText(context?.getString(R.string.plan_a_ride_close_directions_list_button))
      locationButton.visible(false)
      mainContainer.visible(false)
      directionsListContainer.visible(true)
    } else {
      directionsButton.setText(context?.getString(R.string.plan_a_ride_directions_list_title))
      locationButton.visible(true)
      mainContainer.visible(true)
      directionsListContainer.visible(false)
    }
  }

  companion object {
    const val TAG = "RideInProgressManager"
  }
}
