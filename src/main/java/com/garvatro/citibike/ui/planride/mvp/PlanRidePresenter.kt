/*
 * Coordinates a ride-planning screen made of one activity and three fragments (search, results,
 * map preview), sending each view's create and destroy calls to its own sub-presenter by checking
 * its type. Start and end waypoints come from intent extras, tapped search results or the device
 * location, and all pass through setLocations. setLocations stores them in the model and, once
 * both ends exist, requests directions. The parsed response goes into model.directions and is then
 * drawn on the map preview. Two pieces of state shape the screen: focusedView decides which
 * field's typing runs searches and which end a tapped result replaces, and isMapShowing tracks
 * whether the preview map is up. The activity must be created first, because each create step
 * loads the next fragment through the stored view.
 */
package com.garvatro.citibike.ui.planride.mvp

import android.content.Intent
import android.util.Log

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.model.Member
import com.garvatro.citibike.api.model.directions.DirectionsErrorResponse
import com.garvatro.citibike.api.model.directions.DirectionsResponse
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.controllers.quickrenew.QuickRenewController
import com.garvatro.citibike.controllers.unlock.UnlockController
import com.garvatro.citibike.data.MapDataProvider
import com.garvatro.citibike.models.MapLocation
import com.garvatro.citibike.models.Place
import com.garvatro.citibike.models.Station
import com.garvatro.citibike.models.Waypoint
import com.garvatro.citibike.models.WaypointType
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.push.PushManager
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.ui.map.ResProvider
import com.garvatro.citibike.ui.planride.activity.PlanRideActivity
import com.garvatro.citibike.ui.planride.fragment.DirectionsMapPreviewFragment
import com.garvatro.citibike.ui.planride.fragment.DirectionsResultsFragment
import com.garvatro.citibike.ui.planride.fragment.DirectionsSearchFragment
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.mapbox.mapboxsdk.maps.MapboxMap

import okhttp3.ResponseBody

import retrofit2.Response

import rx.Observable
import rx.Subscription

class PlanRidePresenter(private val searchPresenter: DirectionsSearchMVP.Presenter, private val resultsPresenter: DirectionsResultsMVP.Presenter,
                        private val mapPreviewPresenter: DirectionsMapPreviewMVP.Presenter, private val gson: Gson,
                        private val interactor: MotivateLayerInteractor, private val locationController: LocationController,
                        private val model: PlanRideMVP.Model, private val userPreferences: UserPreferences,
                        private val unlockController: UnlockController,
                        private val mapDataProvider: MapDataProvider, private val quickRenewController: QuickRenewController,
                        private val resProvider: ResProvider, private val pushManager: PushManager): PlanRideMVP.Presenter {

    companion object {
        private val TAG: String = PlanRidePresenter::class.java.toString()
        /**
         * Intent extra keys whose values are JSON-serialized Waypoint objects, read by
         * loadLocations.
         */
        private const val START_LOCATION_EXTRA = "start_location"
        private const val END_LOCATION_EXTRA = "end_location"
    }

    // PlanRideActivity
    private var view: PlanRideMVP.View? = null

    /**
     * Set only through setFocusedView, so its side effects (clearing focus, closing the map)
     * always run together with the change.
     */
    private var focusedView = FocusedView.NO_FOCUS
    /**
     * Set to true in onMapReady, and reset to false when the results fragment is created again
     * after the map was shown.
     */
    private var isMapShowing = false
    /**
     * Emits when a ride starts from a push message and tells the activity that the unlock
     * succeeded.
     */
    private var rideStartedSubscription: Subscription? = null

    /**
     * Waypoints are loaded from the intent before the views are created, so they are already in
     * the model when the results fragment asks for them.
     */
    override fun onCreateView(intent: Intent, view: MVP.View) {
        loadLocations(intent)
        onCreateView(view)
    }

    override fun onCreateView(view: MVP.View) {
        // Creation is chained: the activity loads the search fragment, and creating the search
        // fragment loads the results fragment.
        if (view is PlanRideActivity) {
            this.view = view
            unlockController.init(view)
            quickRenewController.init(view)
            this.view?.loadSearchFragment()
        } else if (view is DirectionsSearchFragment) {
            searchPresenter.onCreateView(view)
            this.view?.loadResultsFragment()
        } else if (view is DirectionsResultsFragment) {
            resultsPresenter.onCreateView(view)

            // When the results fragment comes back after the map was shown, the stored waypoints
            // are not applied again, so no new directions request is sent.
            if (!isMapShowing) {
                setLocations(model.startWaypoint, model.endWaypoint)
            }

            isMapShowing = false
        } else if (view is DirectionsMapPreviewFragment) {
            mapPreviewPresenter.onCreateView(view)
        }

        // This runs for every created view, not only the activity, so the old subscription is
        // dropped first to keep just one.
        rideStartedSubscription?.unsubscribe()
        rideStartedSubscription = pushManager.getRideStartedObservable().subscribe {
            this.view?.unlockSuccess()
        }
    }

    override fun onDestroyView(view: MVP.View) {
        if (view is PlanRideActivity) {
            onDestroyView()
        } else if (view is DirectionsResultsFragment) {
            resultsPresenter.onDestroyView()
        } else if (view is DirectionsSearchFragment) {
            searchPresenter.onDestroyView()
        } else if (view is DirectionsMapPreviewFragment) {
            mapPreviewPresenter.onDestroyView()
        }
    }

    /**
     * Clears the activity reference and the push subscription, then destroys all three
     * sub-presenters.
     */
    override fun onDestroyView() {
        view = null
        rideStartedSubscription?.unsubscribe()
        rideStartedSubscription = null
        searchPresenter.onDestroyView()
        resultsPresenter.onDestroyView()
        mapPreviewPresenter.onDestroyView()
    }

    /**
     * With the map up, focusing the end field closes the map (see setFocusedView) instead of
     * finishing the activity.
     */
    override fun onBackPressed() {
        if (isMapShowing) {
            setFocusedView(FocusedView.FOCUS_ON_END)
        } else {
            finish()
        }
    }

    override fun finish() {
        view?.finishActivity()
    }

    override fun loadLocations(intent: Intent) {
        val extras = intent.extras

        // An extra that holds invalid JSON leaves that model waypoint null, because getWaypoint
        // returns null on a parse failure.
        if (extras != null && extras.containsKey(START_LOCATION_EXTRA)) {
            val json = extras.getString(START_LOCATION_EXTRA)
            model.startWaypoint = getWaypoint(json)
        }

        if (extras != null && extras.containsKey(END_LOCATION_EXTRA)) {
            val json = extras.getString(END_LOCATION_EXTRA)
            model.endWaypoint = getWaypoint(json)
        }
    }

    /**
     * If both ends are set, swapping them sends a new directions request in the reverse direction.
     */
    override fun swapLocations() {
        setLocations(model.endWaypoint, model.startWaypoint)
    }

    override fun onStartLocationTextChanged(query: String) {
        if (focusedView == FocusedView.FOCUS_ON_START) {
            // Text equal to the stored start waypoint's name does not start a search.
            if (model.startWaypoint?.name != query) {
                resultsPresenter.processSearchQuery(query)
            }
        }
    }

    override fun onEndLocationTextChanged(query: String) {
        if (focusedView == FocusedView.FOCUS_ON_END) {
            if (model.endWaypoint?.name != query) {
                resultsPresenter.processSearchQuery(query)
            }
        }
    }

    override fun onItemClicked(mapLocation: MapLocation) {
        val waypoint: Waypoint
        if (mapLocation is Station) {
            waypoint = Waypoint.toWaypoint(mapLocation, resProvider)
        } else if (mapLocation is Place) {
            waypoint = Waypoint.toWaypoint(mapLocation)
        } else {
            // other map locations are ignored
            return
        }

        // With NO_FOCUS the tapped item is ignored, because neither branch matches.
        if (focusedView == FocusedView.FOCUS_ON_START) {
            setLocations(waypoint, model.endWaypoint)
        } else if (focusedView == FocusedView.FOCUS_ON_END) {
            setLocations(model.startWaypoint, waypoint)
        }
    }

    override fun onCurrentLocationClicked() {
        // Without a known location fix, nothing happens.
        val currentLocation = locationController.currentLocation ?: return
        val waypoint = Waypoint.toWaypoint(currentLocation)
        waypoint.name = resProvider.currentLocationString()

        // current location is always the start
        setLocations(waypoint, model.endWaypoint)
    }

    /**
     * The waypoints are saved to the model first, and then the branch is chosen by which of the
     * two ends are non-null.
     */
    private fun setLocations(startWaypoint: Waypoint?, endWaypoint: Waypoint?) {
        model.setWaypoints(startWaypoint, endWaypoint)

        if (startWaypoint != null && endWaypoint != null) {
            setStartAndEndLocations(startWaypoint, endWaypoint)
        } else if (startWaypoint != null) {
            setStartLocation(startWaypoint)
        } else if (endWaypoint != null) {
            setEndLocation(endWaypoint)
        } else {
            setNoLocations()
        }
    }

    private fun setStartAndEndLocations(startWaypoint: Waypoint, endWaypoint: Waypoint) {
        // Clears field focus before the request, so typing while the request runs starts no
        // searches.
        setFocusedView(PlanRidePresenter.FocusedView.NO_FOCUS)
        searchPresenter.setStartAndEndLocations(startWaypoint, endWaypoint)

        view?.showProgress(true)

        // Smart-bike routing is enabled by the resource feature flag or by the user's
        // hidden-features preference.
        val enableSmartBikeRide = resProvider.isSmartBikeFeatureFlagEnabled() || userPreferences.isHiddenFeaturesEnabled()

        // The subscription is not stored, so onDestroyView does not cancel the request; the
        // callbacks reach the activity only through the nullable view.
        interactor.directions(startWaypoint, endWaypoint, userPreferences.getOpenRentalType(), enableSmartBikeRide)
                .subscribe({ response ->
                    onResponseReceived(response)
                }, { throwable ->
                    onResponseError(throwable)
                })
    }

    private fun setStartLocation(startWaypoint: Waypoint) {
        searchPresenter.setStartLocation(startWaypoint)
    }

    private fun setEndLocation(endWaypoint: Waypoint) {
        // Having only an end is widened into a full route when a location fix exists inside the
        // map bounds: setLocations is called again with the current location as start, which
        // requests directions.
        val currentLocation = locationController.currentLocation
        if (currentLocation != null && resProvider.mapBounds().contains(currentLocation)) {
            // update start location to current location

            val currentWaypoint = Waypoint.toWaypoint(currentLocation)
            currentWaypoint.name = resProvider.currentLocationString()
            setLocations(currentWaypoint, endWaypoint)
        } else {
            searchPresenter.setEndLocation(endWaypoint)
        }
    }

    private fun setNoLocations() {
        searchPresenter.setNoLocations()
    }

    private fun onResponseReceived(response: Response<ResponseBody>) {
        view?.showProgress(false)

        // A null or blank success body is treated as an error, and the error body text is passed
        // on to be parsed as a DirectionsErrorResponse.
        val bodyString = response.body()?.string()

        if (bodyString.isNullOrBlank()) {
            val errorString = response.errorBody()?.string()
            onResponseError(error = null, errorResponseString = errorString)
            return
        }

        try {
            model.directions = gson.fromJson<DirectionsResponse>(bodyString, DirectionsResponse::class.java)

            // If the map is already up, the new directions are drawn right away; otherwise the map
            // preview fragment is loaded first.
            if (isMapShowing) {
                loadDirections()
            } else {
                view?.loadMapPreviewFragment()
            }
        } catch (e: JsonParseException) {
            Log.e(DirectionsMapPreviewFragment.TAG, "Error converting json to DirectionsResponse: $e")
            onResponseError(Throwable("Error parsing directions"))
        }
    }

    /**
     * There are three outcomes: a Throwable only hides progress; no error text shows a dialog with
     * an all-null DirectionsErrorResponse; error text is parsed, the end field is focused and the
     * parsed result is shown. That result is null if parsing failed.
     */
    private fun onResponseError(error: Throwable? = null, errorResponseString: String? = null) {
        view?.showProgress(false)

        when {
            error != null -> {
                // a failed request shows no dialog
            }
            errorResponseString == null -> view?.showErrorDialog(DirectionsErrorResponse(null, null, null))
            else -> {
                var errorResponse: DirectionsErrorResponse? = null
                try {
                    errorResponse = gson.fromJson(errorResponseString, DirectionsErrorResponse::class.java)
                } catch (e: JsonParseException) {
                    Log.e(TAG, "Error parsing directions error response: $e")
                }

                setFocusedView(PlanRidePresenter.FocusedView.FOCUS_ON_END)
                view?.showErrorDialog(errorResponse)
            }
        }
    }

    override fun loadDirections() {
        mapPreviewPresenter.loadDirections(model.directions, model.startWaypoint, model.endWaypoint)
    }

    /**
     * Marks the map as showing, which changes how onBackPressed, onResponseReceived and
     * setFocusedView behave.
     */
    override fun onMapReady(mapboxMap: MapboxMap, embeddedResId: Int, styleUrl: String) {
        isMapShowing = true

        mapPreviewPresenter.onMapReady(mapboxMap, embeddedResId, styleUrl)
        view?.showActionButtons(true, userPreferences.hasOpenRental())
    }

    override fun moveToCurrentLocation() {
        mapPreviewPresenter.moveToCurrentLocation()
    }

    /**
     * A smart-bike route unlocks by NFC when it is supported and turned on, offers unlock by
     * number through a dialog when NFC is supported but off, and uses unlock by number otherwise.
     * Other routes unlock at a dock.
     */
    override fun unlock() {
        val directions = model.directions
        if (directions?.isSmartBikeRide == true) {
            val view = view
            if (view != null && view.isNfcSupported()) {
                if (view.isNfcEnabled()) {
                    unlockController.unlockSmartBikeWithNfc()
                } else {
                    view.showNfcDisabledDialog {
                        unlockController.unlockSmartBikeWithNumber()
                    }
                }
            } else {
                unlockController.unlockSmartBikeWithNumber()
            }
        } else {
            // The start dock is the first waypoint in the directions whose type is a station; with
            // no directions or no such waypoint, the empty error dialog is shown.
            val startDockId = directions?.waypoints?.firstOrNull {
                it.type == WaypointType.STATION.waypointType
            }?.id

            if (startDockId == null) {
                onResponseError()
                return
            }

            // If the station lookup fails, the same empty error dialog is shown.
            mapDataProvider.getStationById(startDockId).subscribe({ station ->
                unlockController.unlockBikeWithCode(station)
            }, {
                onResponseError()
            })
        }
    }

    override fun onSmartBikeScanned(nfcTagNumber: String) {
        unlockController.onSmartBikeScanned(nfcTagNumber)
    }

    override fun renew(): Observable<Member> {
        return quickRenewController.renew()
    }

    /**
     * Focusing either field while the map is up drops the stored directions and closes the map, so
     * a new route has to be requested.
     */
    override fun setFocusedView(focusedView: FocusedView) {
        this.focusedView = focusedView

        when (focusedView) {
            FocusedView.NO_FOCUS -> searchPresenter.clearFocus()
            FocusedView.FOCUS_ON_START -> {
                if (isMapShowing) {
                    model.directions = null
                    view?.closeMap()
                }

                // When the start is the current location and an end exists, the search presenter
                // is given only the end.
                if (model.startWaypoint?.type == WaypointType.CURRENT.toString() && model.endWaypoint != null) {
                    searchPresenter.setEndLocation(model.endWaypoint!!)
                }

                val currentLocation = locationController.currentLocation
                // The current-location option is offered only for the start field, and only when a
                // fix exists inside the map bounds.
                if (currentLocation != null && resProvider.mapBounds().contains(currentLocation)) {
                    resultsPresenter.showCurrentLocation(true)
                }
            }
            FocusedView.FOCUS_ON_END -> {
                if (isMapShowing) {
                    model.directions = null
                    view?.closeMap()
                }

                resultsPresenter.showCurrentLocation(false)
            }
        }
    }

    /**
     * Returns null when the JSON cannot be parsed; a null input string also gives null from Gson.
     */
    private fun getWaypoint(json: String?): Waypoint? {
        try {
            return gson.fromJson<Waypoint>(json, Waypoint::class.java)
        } catch (e: JsonParseException) {
            Log.d("TAG", "JPE: $e")
            return null
        }
    }

    /**
     * NO_FOCUS is the starting value and is also set before each directions request.
     */
    enum class FocusedView {
        FOCUS_ON_START,
        FOCUS_ON_END,
        NO_FOCUS
    }
}
