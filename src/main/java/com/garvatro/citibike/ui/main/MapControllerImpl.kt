/*
 * Drives a Mapbox map and its location layer plugin, and setMap must come first: every camera,
 * padding and query call goes through the nullable map and plugin and does nothing while they are
 * null. setMap applies the bounds, minimum zoom, UI settings and move listener. It then fetches
 * the last location on an IO thread and centers the camera on it, or on the default center when
 * the location is missing or out of bounds. Every drag and every tap emits a scroll event and
 * drops the mode back to NONE. lastCenter keeps the last animated target so setDetailHeight can
 * re-center on it after changing the bottom padding.
 */
package com.garvatro.citibike.ui.main

import android.graphics.PointF
import android.view.Gravity
import com.garvatro.citibike.api.errors.LocationError
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.extensions.emptyString
import com.garvatro.citibike.extensions.getLatLng
import com.garvatro.citibike.helpers.LocationHelper
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.ui.map.MapClick
import com.garvatro.citibike.ui.map.ResProvider
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.plugins.locationlayer.LocationLayerPlugin
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class MapControllerImpl(private val locationController: LocationController,
                        private val cameraController: MapCameraController,
                        private val resProvider: ResProvider,
                        private val locationHelper: LocationHelper)
    : MapController, MapboxMap.OnMoveListener {
    companion object {
        private const val MIN_ZOOM = 9.0
    }

    enum class Mode {
        NONE, FOLLOW
    }

    private var locationLayerPlugin: LocationLayerPlugin? = null
    override var map: MapboxMap? = null
        private set
    private val modeChangedSubject: PublishSubject<Mode> = PublishSubject.create()
    private val onMapScrollSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Starts at the default center, so setDetailHeight called before any animation re-centers
     * there.
     */
    private var lastCenter: LatLng = locationController.defaultCenter

    override var mode: Mode = Mode.NONE
        private set

    override fun setMap(mapboxMap: MapboxMap, locationLayerPlugin: LocationLayerPlugin) {
        map = mapboxMap
        this.locationLayerPlugin = locationLayerPlugin
        configureMap(mapboxMap)
    }

    /**
     * Each scroll event is mapped to a fresh isLocationAvailable check made at scroll time, not
     * when subscribing.
     */
    override fun onMapScrollObservable(): Observable<Boolean> {
        return onMapScrollSubject
                .map { _ -> isLocationAvailable() }
                .asObservable()
    }

    /**
     * False when the location service is off, when no current location is known yet, or when that
     * location lies outside the map bounds.
     */
    private fun isLocationAvailable(): Boolean = locationHelper.isLocationServiceEnabled()
            && locationController.currentLocation?.let { locationController.isLocationInMapBounds(it) } ?: false

    /**
     * Does nothing while no current location is known.
     */
    override fun moveToCurrentLocation() {
        locationController.currentLocation?.apply {
            moveCameraTo(this)
        }
    }

    /**
     * Bounds and zoom limits are set before the location request that leads to the first camera
     * move.
     */
    private fun configureMap(map: MapboxMap) {
        configureMapBounds(map)
        configureUiSettings(map)
        configureListeners(map)
        configureLocationLayerPlugin()
    }

    private fun configureMapBounds(map: MapboxMap) {
        map.setLatLngBoundsForCameraTarget(resProvider.mapBounds())
        // Zoom-out stops at level 9.0.
        map.setMinZoomPreference(MIN_ZOOM)
    }

    private fun configureUiSettings(map: MapboxMap) {
        val uiSettings = map.uiSettings
        uiSettings.isTiltGesturesEnabled = false
        uiSettings.isLogoEnabled = false
        // Places the attribution in the bottom-left corner, inset 8 on the left and bottom.
        uiSettings.attributionGravity = Gravity.START or Gravity.BOTTOM
        uiSettings.setAttributionMargins(8, 0, 0, 8)
        uiSettings.setAttributionTintColor(resProvider.mapBoxAttributionColor())
        // Keeps the current left and bottom compass margins and replaces only the top and right
        // ones with resource values.
        with(uiSettings) {
            setCompassMargins(compassMarginLeft, resProvider.compassMarginTop,
                    resProvider.compassMarginRight, compassMarginBottom)
        }
    }

    private fun configureListeners(map: MapboxMap) {
        map.addOnMoveListener(this)
    }

    /**
     * flatMap turns an out-of-bounds location into an error, so a missing location and a distant
     * one both reach the same fallback. The lookup runs on IO, and the results come back on the
     * main thread, where the callbacks use the plugin and the map.
     */
    private fun configureLocationLayerPlugin() {
        locationController.getLastLocation()
                .flatMap { location ->
                    if (locationController.isLocationInMapBounds(location)) {
                        Observable.just(location)
                    } else {
                        Observable.error<LatLng>(PolarisException.makeLocationException(LocationError.NO_LOCATION_ERROR))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ location ->
                    locationLayerPlugin?.isLocationLayerEnabled = true
                    locationLayerPlugin?.cameraMode = 0
                    locationLayerPlugin?.renderMode = 4
                    moveCameraTo(location)
                }, { error ->
                    // Location missing or outside the map bounds: fall back to the default center
                    locationLayerPlugin?.isLocationLayerEnabled = false
                    moveCameraTo(locationController.defaultCenter)
                })
    }

    override fun onMoveBegin(detector: MoveGestureDetector) {
    }

    /**
     * Only the ongoing move reacts. The begin and end callbacks do nothing.
     */
    override fun onMove(detector: MoveGestureDetector) {
        onMove()
    }

    /**
     * Shared by drag and tap. It emits a mode change to NONE even when the mode is already NONE.
     */
    private fun onMove() {
        onMapScrollSubject.onNext(Unit)
        stopTracking()
    }

    override fun onMoveEnd(detector: MoveGestureDetector) {
    }

    /**
     * Both finish and cancel run onFinish and record latLng as lastCenter, so a move cut short by
     * a gesture still counts as the latest center. With no map set, neither callback runs and
     * onFinish is never invoked.
     */
    override  fun moveCameraTo(latLng: LatLng, onFinish: () -> Unit) {
        val update = cameraController.buildNewCameraPosition(latLng)
        map?.animateCamera(update, object : MapboxMap.CancelableCallback {
            override fun onFinish() {
                onFinish.invoke()
                lastCenter = latLng
            }

            override fun onCancel() {
                onFinish.invoke()
                lastCenter = latLng
            }

        })
    }

    /**
     * Emits FOLLOW to subscribers on every call, even when already following.
     */
    override fun startTracking() {
        mode = Mode.FOLLOW
        modeChangedSubject.onNext(mode)
        locationLayerPlugin?.cameraMode = 32
    }

    override fun stopTracking() {
        mode = Mode.NONE
        modeChangedSubject.onNext(mode)
        locationLayerPlugin?.cameraMode = 0
    }

    /**
     * Converts the tap to screen coordinates and checks the layers in priority order: stations
     * first, then dockless bikes, then custom places, taking the first rendered feature of each.
     * For example, a station drawn over a bike yields StationMapClick. The result is None when no
     * map is set or nothing is hit.
     */
    override fun onMapClick(latLng: LatLng): MapClick {
        onMove()
        return map?.projection?.toScreenLocation(latLng)?.let { pointF ->
            getStationFeature(pointF)?.let { feature ->
                MapClick.StationMapClick(feature.getLatLng(), getStationId(feature))
            } ?: getBikeFeature(pointF)?.let { feature ->
                MapClick.BikeMapClick(feature.getLatLng())
            } ?: getPlaceFeature(pointF)?.let { feature ->
                MapClick.PlaceMapClick(feature.getLatLng())
            } ?: MapClick.None()
        } ?: MapClick.None()
    }

    private fun getStationFeature(pointF: PointF): Feature? =
            map?.queryRenderedFeatures(pointF, "stations-bikes",
                    "stations-docks", "stations-virtual",
                    "bike-angels")?.firstOrNull()

    private fun getBikeFeature(pointF: PointF): Feature? =
            map?.queryRenderedFeatures(pointF, "dockless-bikes")?.firstOrNull()

    private fun getPlaceFeature(pointF: PointF): Feature? =
            map?.queryRenderedFeatures(pointF, "custom-place")?.firstOrNull()

    /**
     * Reads properties.station.id. If any step is missing, the result is emptyString().
     */
    private fun getStationId(feature: Feature) : String =
        feature.properties()?.get("station")?.asJsonObject?.get("id")?.asString ?: emptyString()

    /**
     * Bottom padding equal to the detail height shifts the visible center up. moveCamera then
     * re-applies lastCenter without animation, so the center stays above the panel. Example:
     * height 300 gives bottom padding 300 and hides the attribution, while height 0 shows it
     * again.
     */
    override fun setDetailHeight(height: Int) {
        map?.setPadding(0, 0, 0, height)
        map?.moveCamera(cameraController.buildNewCameraPosition(lastCenter))
        map?.uiSettings?.isAttributionEnabled = (height == 0)

    }

    override fun onModeChangedObservable(): Observable<Mode> = modeChangedSubject.asObservable()
}
