/*
 * Bridges the Mapbox SDK types into the app. It converts between GeoJSON points and LatLng,
 * toggles layer visibility, and wraps a blocking geocoding call in an RxJava Observable.
 */
package com.garvatro.citibike.extensions

import com.mapbox.api.geocoding.v5.MapboxGeocoding
import com.mapbox.api.geocoding.v5.models.GeocodingResponse
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory

import rx.Observable

fun LatLng.toLogString(): String {
    return "$latitude,$longitude"
}

fun MapboxGeocoding.getResponse(): Observable<GeocodingResponse> {
    // The request runs synchronously when the Observable is subscribed, on the subscriber's
    // thread. A failed response or an empty body is emitted as an error.
    return Observable.unsafeCreate<GeocodingResponse> { subscriber ->
        val response = executeCall()
        if (!response.isSuccessful || response.body() == null) {
            subscriber.onError(Exception())
            return@unsafeCreate
        }
        subscriber.onNext(response.body())
        subscriber.onCompleted()
    }
}

fun Feature.getLatLng(): LatLng {
    // Casts the geometry to Point, so this only works for features that hold a single point.
    return (geometry() as Point).toLatLng()
}

fun Point.toLatLng(): LatLng {
    return LatLng(latitude(), longitude())
}

fun Layer.visible(visible: Boolean) {
    setProperties(PropertyFactory.visibility(when (visible) {
        true -> "visible"
        // These are the two string values that Mapbox's visibility layout property accepts.
        false -> "none"
    }))
}
