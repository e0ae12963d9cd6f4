// Stand-in for a Mapbox maps SDK style source (the native renderer cannot load here).
package com.mapbox.mapboxsdk.style.sources;

public class Source {
    private final String id;

    public Source(String id) {
        this.id = id;
    }
}
