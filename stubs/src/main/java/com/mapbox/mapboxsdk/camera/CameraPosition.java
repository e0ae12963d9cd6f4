// Stand-in for the Mapbox maps SDK camera position (the SDK's native renderer cannot load here).
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Holds only target and zoom, without the bearing and tilt of the Mapbox class.
 */
public final class CameraPosition {
    public final LatLng target;
    public final double zoom;

    public CameraPosition(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "Target: " + target + ", Zoom:" + zoom;
    }

    public static final class Builder {
        private LatLng target;
        private double zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(double zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom);
        }
    }
}
