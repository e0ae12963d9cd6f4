// Stand-in for the Mapbox maps SDK camera update factory (the native renderer cannot load here).
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return map -> cameraPosition;
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int paddingLeft, final int paddingTop,
                                               final int paddingRight, final int paddingBottom) {
        return map -> map.getCameraForLatLngBounds(bounds, new int[] {paddingLeft, paddingTop, paddingRight, paddingBottom});
    }
}
