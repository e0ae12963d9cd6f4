// Stand-in for a Mapbox maps SDK GeoJSON source (the native renderer cannot load here): keeps the
// last GeoJSON text it was given.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;

public class GeoJsonSource extends Source {
    private String geoJson;

    public GeoJsonSource(String id) {
        super(id);
    }

    public String getGeoJson() {
        return geoJson;
    }

    public void setGeoJson(String json) {
        geoJson = json;
    }

    public void setGeoJson(Feature feature) {
        geoJson = feature.toJson();
    }

    public void setGeoJson(FeatureCollection featureCollection) {
        geoJson = featureCollection.toJson();
    }
}
