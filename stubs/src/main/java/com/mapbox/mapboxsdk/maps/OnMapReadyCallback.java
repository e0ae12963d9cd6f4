// Stand-in for the Mapbox maps SDK map-ready callback (the native renderer cannot load here).
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapboxMap mapboxMap);
}
