/*
 * Shows a planned bike route on a Mapbox map, with a bottom sheet that holds the start and end
 * names, the duration and the distance. When its view is created, it hands itself to the injected
 * presenter and asks it to load directions. The presenter then drives the view through loadMap,
 * setBottomSheetDetails and showWarning. The fragment forwards each of its lifecycle events to the
 * MapView. The presenter and model are lateinit fields, so injectComponent must run before
 * onCreateView, or the first access throws.
 */
package com.garvatro.citibike.ui.planride.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.garvatro.citibike.BaseFragment
import com.garvatro.citibike.R
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.extensions.mapStyleUrl
import com.garvatro.citibike.extensions.secondsToFriendlyTime
import com.garvatro.citibike.extensions.toFriendlyDistance
import com.garvatro.citibike.ui.planride.dagger.DaggerDirectionsMapPreviewFragmentComponent
import com.garvatro.citibike.ui.planride.dagger.PlanRideActivityComponent
import com.garvatro.citibike.ui.planride.mvp.DirectionsMapPreviewMVP
import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP
import com.garvatro.citibike.utils.AlertDialogBuilder
import com.garvatro.citibike.utils.LocalizationUtils
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import javax.inject.Inject

class DirectionsMapPreviewFragment : BaseFragment(), DirectionsMapPreviewMVP.View {

    companion object {
        val TAG = "DirectionsMapPreviewFragment"

        fun newInstance(): DirectionsMapPreviewFragment {
            return DirectionsMapPreviewFragment()
        }
    }

    @BindView(R.id.start_waypoint)
    lateinit var start: TextView

    @BindView(R.id.end_waypoint)
    lateinit var end: TextView

    @BindView(R.id.duration)
    lateinit var duration: TextView

    @BindView(R.id.distance)
    lateinit var distance: TextView

    @BindView(R.id.bottom_sheet_directions_detail)
    lateinit var directionsDetailSheet: View

    @BindView(R.id.mapview)
    lateinit var mapView: MapView

    @Inject
    lateinit var presenter: PlanRideMVP.Presenter

    @Inject
    lateinit var model: PlanRideMVP.Model

    /**
     * Binding comes first so the views exist before the presenter gets this view. mapView.onCreate
     * runs before loadDirections, because Mapbox expects onCreate before any getMapAsync call that
     * loadMap may trigger.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_directions_map_preview, container, false)
        ButterKnife.bind(this, rootView)
        presenter.onCreateView(this)
        mapView.onCreate(savedInstanceState)
        presenter.loadDirections()

        return rootView
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    /**
     * The map is destroyed before super.onDestroyView, while the bound MapView is still attached
     * to this fragment's view.
     */
    override fun onDestroyView() {
        mapView.onDestroy()
        super.onDestroyView()
    }

    /**
     * The callback passes the bottom sheet's measured height, which is 0 if the sheet has not been
     * laid out yet, and the style URL from the mapStyleUrl extension. Map labels are localized
     * only after the presenter has received the map.
     */
    override fun loadMap() {
        mapView.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(mapboxMap: MapboxMap) {
                presenter.onMapReady(mapboxMap, directionsDetailSheet.measuredHeight, mapStyleUrl())
                LocalizationUtils.localizeMap(mapView, mapboxMap)
            }
        })
    }

    override fun onDirectionsLoadFail() {
    }

    /**
     * Values are read from the shared model rather than passed in. If the context is null, or the
     * directions or waypoints are missing, the matching TextView is set to null and shows empty.
     */
    override fun setBottomSheetDetails() {
        duration.text = context?.let { it -> model.directions?.duration?.secondsToFriendlyTime(it) }
        distance.text = context?.let { it -> model.directions?.distance?.toFriendlyDistance(it) }
        start.text = model.startWaypoint?.name
        end.text = model.endWaypoint?.name
    }

    /**
     * Known warning codes map to specific strings, and any other code falls back to the generic
     * error. If the fragment is detached and activity is null, no dialog is shown.
     */
    override fun showWarning(warning:String){
        activity?.let {
            AlertDialogBuilder.with(it)
                    .setMessage(
                            when(warning){
                                "LONG_TRIP_WARNING" -> R.string.plan_a_ride_long_route_warning
                                "ENDING_OUT_OF_SERVICE_AREA" -> R.string.plan_a_ride_outside_of_service_area_warning
                                else -> R.string.plan_a_ride_generic_error
                            })
                    .setPositiveBtnText(android.R.string.ok)
                    .show()
        }
    }

    @OnClick(R.id.my_location)
    fun onMyLocationClick() {
        presenter.moveToCurrentLocation()
    }

    /**
     * The cast throws ClassCastException if the host activity's component is not a
     * PlanRideActivityComponent.
     */
    override fun injectComponent(baseActivityComponent: BaseActivityComponent, fragmentModule: FragmentModule, savedInstanceState: Bundle?) {
        DaggerDirectionsMapPreviewFragmentComponent.builder()
                .planRideActivityComponent(baseActivityComponent as PlanRideActivityComponent)
                .build()
                .inject(this)
    }

}
