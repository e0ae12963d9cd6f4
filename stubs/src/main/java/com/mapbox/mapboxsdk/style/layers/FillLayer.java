// Stand-in for a Mapbox maps SDK fill layer (the native renderer cannot load here).
package com.mapbox.mapboxsdk.style.layers;

public class FillLayer extends Layer {
    private final String sourceId;

    public FillLayer(String layerId, String sourceId) {
        super(layerId);
        this.sourceId = sourceId;
    }
}
