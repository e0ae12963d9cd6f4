// Stand-in for the Mapbox localization plugin (not served; the native renderer cannot load here):
// no map labels are drawn, so there is nothing to translate.
package com.mapbox.mapboxsdk.plugins.localization;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class LocalizationPlugin {
    public LocalizationPlugin(MapView mapView, MapboxMap mapboxMap) {
    }

    public void matchMapLanguageWithDeviceDefault() {
    }
}
