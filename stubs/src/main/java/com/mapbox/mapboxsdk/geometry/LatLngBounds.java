// Stand-in for the Mapbox maps SDK bounds (the SDK's native renderer cannot load here).
package com.mapbox.mapboxsdk.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Mapbox, from accepts any edges, even a south edge above the north one.
 */
public class LatLngBounds {
    private final double latNorth;
    private final double lonEast;
    private final double latSouth;
    private final double lonWest;

    private LatLngBounds(double latNorth, double lonEast, double latSouth, double lonWest) {
        this.latNorth = latNorth;
        this.lonEast = lonEast;
        this.latSouth = latSouth;
        this.lonWest = lonWest;
    }

    public static LatLngBounds from(double latNorth, double lonEast, double latSouth, double lonWest) {
        return new LatLngBounds(latNorth, lonEast, latSouth, lonWest);
    }

    public static LatLngBounds world() {
        return new LatLngBounds(90, 180, -90, -180);
    }

    public double getLatNorth() {
        return latNorth;
    }

    public double getLonEast() {
        return lonEast;
    }

    public double getLatSouth() {
        return latSouth;
    }

    public double getLonWest() {
        return lonWest;
    }

    /** A missing point lies in no bounds. */
    public boolean contains(LatLng latLng) {
        return latLng != null
                && latLng.getLatitude() >= latSouth && latLng.getLatitude() <= latNorth
                && latLng.getLongitude() >= lonWest && latLng.getLongitude() <= lonEast;
    }

    public boolean isEmptySpan() {
        return latNorth - latSouth == 0 || lonEast - lonWest == 0;
    }

    @Override
    public String toString() {
        return "N:" + latNorth + "; E:" + lonEast + "; S:" + latSouth + "; W:" + lonWest;
    }

    public static final class Builder {
        private final List<LatLng> points = new ArrayList<>();

        public Builder include(LatLng latLng) {
            points.add(latLng);
            return this;
        }

        public LatLngBounds build() {
            // Mapbox needs at least two points; here one point is accepted and gives zero-span
            // bounds.
            if (points.isEmpty()) throw new IllegalStateException("No points to bound");
            double north = -90, south = 90, east = -180, west = 180;
            for (LatLng point : points) {
                north = Math.max(north, point.getLatitude());
                south = Math.min(south, point.getLatitude());
                east = Math.max(east, point.getLongitude());
                west = Math.min(west, point.getLongitude());
            }
            return new LatLngBounds(north, east, south, west);
        }
    }
}
