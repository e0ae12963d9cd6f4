// Stand-in for a Mapbox maps SDK style layer (the native renderer cannot load here): its
// properties are kept in memory; visibility is "visible" until set.
package com.mapbox.mapboxsdk.style.layers;

import java.util.HashMap;
import java.util.Map;

public class Layer {
    private final String id;
    private final Map<String, PropertyValue<?>> properties = new HashMap<>();

    public Layer(String id) {
        this.id = id;
    }

    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) properties.put(value.name, value);
    }

    @SuppressWarnings("unchecked")
    public PropertyValue<String> getVisibility() {
        PropertyValue<?> visibility = properties.get("visibility");
        return visibility != null ? (PropertyValue<String>) visibility : PropertyFactory.visibility("visible");
    }
}
