/*
 * Tracks the device's position for the map through the fused location provider and keeps the
 * latest fix in currentLocation. initialize creates the client only when coarse location
 * permission is granted, then seeds currentLocation from the last known location.
 * startLocationUpdates creates the client if needed and streams fixes through locationCallback
 * until stopLocationUpdates removes that callback. getLastLocation wraps the same last-location
 * query in an rx Observable that emits one position or a location error, while mapBounds and
 * defaultCenter come from the ResProvider at construction.
 */
package com.garvatro.citibike.ui.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.util.Log
import com.garvatro.citibike.api.errors.LocationError
import com.garvatro.citibike.api.errors.PolarisException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds

class LocationControllerImpl(private val context: Context, private val locationRequest: LocationRequest, resProvider: ResProvider): LocationController {
    companion object {
        private val TAG = LocationController::class.java.simpleName
    }

    override var mapBounds: LatLngBounds = resProvider.mapBounds()
    override var defaultCenter: LatLng = LatLng(resProvider.defaultLat(), resProvider.defaultLong())
    override var currentLocation: LatLng? = null
    /**
     * Keeping this one instance in a field lets stopLocationUpdates remove the same callback that
     * startLocationUpdates registered; a null result or one without a last location leaves
     * currentLocation unchanged.
     */
    private var locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult?) {
            super.onLocationResult(result)
            result?.lastLocation?.let {
                currentLocation = LatLng(it)
            }
        }
    }
    /**
     * Stays null until initialize runs with permission granted, and every use goes through a safe
     * call, so calls made before then do nothing.
     */
    var fusedLocationClient: FusedLocationProviderClient? = null

    fun initialize() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
            // If permission is revoked between the check and this call, the SecurityException is
            // only logged and currentLocation keeps its previous value.
            try {
                fusedLocationClient?.lastLocation?.addOnCompleteListener {
                    // The task completes asynchronously, so currentLocation can still be null
                    // right after initialize returns; a null result, meaning no known fix, is
                    // ignored.
                    if (it.isSuccessful && it.result != null) {
                        currentLocation = LatLng(it.result!!.latitude, it.result!!.longitude)
                    }
                }
            } catch (e: SecurityException) {
                Log.e(TAG, "Lost location permission", e)
            }
        }
    }

    override fun isLocationInMapBounds(latLng: LatLng): Boolean {
        return mapBounds.contains(latLng)
    }

    @SuppressLint("MissingPermission")
    override fun startLocationUpdates() {
        // Without permission the request is skipped and no error is reported.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (fusedLocationClient == null) {
                initialize()
            }
            // Callbacks are delivered on the looper of the thread that calls this method.
            fusedLocationClient?.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())
        }
    }

    /**
     * Does nothing if the client was never created.
     */
    override fun stopLocationUpdates() {
        fusedLocationClient?.removeLocationUpdates(locationCallback)
    }

    @SuppressLint("MissingPermission")
    override fun getLastLocation(): rx.Observable<LatLng> {

        // Each subscription makes a new last-location request, then either emits one LatLng and
        // completes or signals one error.
        return rx.Observable.unsafeCreate { subscriber ->
            try {
                // Without a client or a last-location task there is nothing to wait for
                if (!(fusedLocationClient?.lastLocation?.addOnCompleteListener {
                    if (it.isSuccessful && it.result != null) {
                        currentLocation = LatLng(it.result!!.latitude, it.result!!.longitude)
                        // currentLocation is updated before emitting, so the field matches what
                        // subscribers receive.
                        subscriber.onNext(currentLocation)
                        subscriber.onCompleted()
                    } else {
                        subscriber.onError(PolarisException.makeLocationException(LocationError.NO_LOCATION_ERROR))
                    }
                } != null)) {
                    subscriber.onError(PolarisException.makeLocationException(LocationError.NO_LOCATION_ERROR))
                }
            } catch (e: SecurityException) {
                // A revoked permission produces the same NO_LOCATION_ERROR, so subscribers handle
                // a single error type.
                subscriber.onError(PolarisException.makeLocationException(LocationError.NO_LOCATION_ERROR))
            }
        }
    }
}
