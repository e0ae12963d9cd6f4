// Stand-in for the Mapbox maps SDK style property factory (the native renderer cannot load here).
package com.mapbox.mapboxsdk.style.layers;

public class PropertyFactory {
    public static PropertyValue<String> visibility(String value) {
        return new PropertyValue<>("visibility", value);
    }

    /**
     * Colours stay ints here and in the setters below, whereas the Mapbox SDK's factory turns them
     * into rgba strings.
     */
    public static PropertyValue<Integer> fillColor(int value) {
        return new PropertyValue<>("fill-color", value);
    }

    public static PropertyValue<Float> fillOpacity(Float value) {
        return new PropertyValue<>("fill-opacity", value);
    }

    public static PropertyValue<Integer> fillOutlineColor(int value) {
        return new PropertyValue<>("fill-outline-color", value);
    }

    public static PropertyValue<Integer> lineColor(int value) {
        return new PropertyValue<>("line-color", value);
    }

    public static PropertyValue<Float> lineWidth(Float value) {
        return new PropertyValue<>("line-width", value);
    }
}
