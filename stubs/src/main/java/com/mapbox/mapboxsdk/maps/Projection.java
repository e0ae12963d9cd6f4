// Stand-in for the Mapbox maps SDK projection (the native renderer cannot load here): Web Mercator
// with 512-pixel tiles, the camera target at the centre of the padded view.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class Projection {
    static final double TILE_SIZE = 512;

    private final MapboxMap map;

    Projection(MapboxMap map) {
        this.map = map;
    }

    public PointF toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double worldSize = worldSize(camera.zoom);
        int[] padding = map.getPadding();
        double centerX = (map.getWidth() + padding[0] - padding[2]) / 2.0;
        double centerY = (map.getHeight() + padding[1] - padding[3]) / 2.0;
        // Camera bearing and tilt are ignored here, unlike the Mapbox SDK, whose projection also
        // turns and tilts the point with the camera.
        return new PointF(
                (float) (centerX + (x(latLng.getLongitude()) - x(camera.target.getLongitude())) * worldSize),
                (float) (centerY + (y(latLng.getLatitude()) - y(camera.target.getLatitude())) * worldSize));
    }

    static double worldSize(double zoom) {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360 - 180;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
