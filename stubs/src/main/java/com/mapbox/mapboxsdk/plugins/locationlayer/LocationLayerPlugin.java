// Stand-in for the Mapbox location layer plugin (the native renderer cannot load here): it draws
// nothing and only keeps its settings.
package com.mapbox.mapboxsdk.plugins.locationlayer;

import android.arch.lifecycle.LifecycleObserver;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class LocationLayerPlugin implements LifecycleObserver {
    private boolean locationLayerEnabled;
    private int cameraMode;
    private int renderMode;

    public LocationLayerPlugin(MapView mapView, MapboxMap mapboxMap) {
    }

    public boolean isLocationLayerEnabled() {
        return locationLayerEnabled;
    }

    public void setLocationLayerEnabled(boolean enabled) {
        locationLayerEnabled = enabled;
    }

    public int getCameraMode() {
        return cameraMode;
    }

    public void setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }
}
