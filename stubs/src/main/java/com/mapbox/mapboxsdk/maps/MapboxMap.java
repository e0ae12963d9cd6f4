// Stand-in for the Mapbox maps SDK map (the native renderer cannot load here): camera, padding,
// style sources/layers and markers are kept in memory; nothing is drawn: a rendered-feature query
// hits the point features of a visible layer's GeoJSON source (passing its has/!/all/== filter)
// within a few pixels, nearest first, and no gesture or click is ever reported. setStyle reads the style document from its
// URL off the main thread and takes its sources and layers; if it cannot be read the listener is
// not called, as when a style fails to load.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Camera changes pass through constrain, which clamps the target into the bounds set for it and
 * the zoom between the minimum preference and 25.5, as Mapbox does. Unlike Mapbox, bearing and
 * tilt do not exist, and no camera listener can be told of a move.
 */
public final class MapboxMap {
    private static final double MAX_ZOOM = 25.5, HIT_RADIUS_PX = 12;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final Map<String, Layer> layers = new LinkedHashMap<>();
    private final Map<String, JsonObject> layerStyles = new LinkedHashMap<>();
    private final List<Marker> markers = new ArrayList<>();
    private final List<OnMapClickListener> mapClickListeners = new ArrayList<>();
    private final List<OnMoveListener> moveListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(), 0);
    private LatLngBounds targetBounds;
    private double minZoom;
    private final int[] padding = new int[4];
    private String styleUrl;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    int getWidth() {
        return mapView.getWidth();
    }

    int getHeight() {
        return mapView.getHeight();
    }

    int[] getPadding() {
        return padding;
    }

    public String getStyleUrl() {
        return styleUrl;
    }

    public void setStyle(final String url, final OnStyleLoadedListener listener) {
        styleUrl = url;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (Reader reader = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
                final JsonObject style = new JsonParser().parse(reader).getAsJsonObject();
                main.post(() -> {
                    if (!url.equals(styleUrl)) return;
                    applyStyle(style);
                    if (listener != null) listener.onStyleLoaded(url);
                });
            } catch (Exception e) {
                Log.e("MapboxMap", "Could not load style " + url, e);
            }
        }).start();
    }

    private void applyStyle(JsonObject style) {
        sources.clear();
        layers.clear();
        layerStyles.clear();
        if (style.has("sources")) {
            for (Map.Entry<String, JsonElement> entry : style.getAsJsonObject("sources").entrySet()) {
                JsonObject source = entry.getValue().getAsJsonObject();
                if ("geojson".equals(string(source, "type"))) {
                    GeoJsonSource geoJsonSource = new GeoJsonSource(entry.getKey());
                    // Only inline GeoJSON objects are kept. When data is a URL, Mapbox loads it,
                    // but here the source stays without data and rendered-feature queries skip it.
                    if (source.has("data") && source.get("data").isJsonObject()) geoJsonSource.setGeoJson(source.get("data").toString());
                    sources.put(entry.getKey(), geoJsonSource);
                } else {
                    sources.put(entry.getKey(), new Source(entry.getKey()));
                }
            }
        }
        if (style.has("layers")) {
            for (JsonElement element : style.getAsJsonArray("layers")) {
                JsonObject json = element.getAsJsonObject();
                String id = string(json, "id");
                String type = string(json, "type");
                // Only fill and line layers get their own type; symbol, circle and other layers
                // become a plain Layer, where Mapbox gives SymbolLayer, CircleLayer and so on.
                // From layout only visibility is read, and paint is dropped.
                Layer layer = "fill".equals(type) ? new FillLayer(id, string(json, "source"))
                        : "line".equals(type) ? new LineLayer(id, string(json, "source")) : new Layer(id);
                JsonObject layout = json.has("layout") ? json.getAsJsonObject("layout") : null;
                if (layout != null && layout.has("visibility")) layer.setProperties(PropertyFactory.visibility(string(layout, "visibility")));
                layers.put(id, layer);
                layerStyles.put(id, json);
            }
        }
    }

    private static String string(JsonObject json, String name) {
        return json.has(name) && json.get(name).isJsonPrimitive() ? json.get(name).getAsString() : null;
    }

    public Source getSource(String id) {
        return sources.get(id);
    }

    public Layer getLayer(String id) {
        return layers.get(id);
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.add(listener);
    }

    public void addOnMoveListener(OnMoveListener listener) {
        moveListeners.add(listener);
    }

    /**
     * With no layer ids this returns an empty list, whereas Mapbox then queries every layer.
     */
    public List<Feature> queryRenderedFeatures(PointF coordinates, String... layerIds) {
        List<Feature> hits = new ArrayList<>();
        for (String layerId : layerIds) {
            JsonObject style = layerStyles.get(layerId);
            Source source = style == null ? null : sources.get(string(style, "source"));
            if (!(source instanceof GeoJsonSource) || ((GeoJsonSource) source).getGeoJson() == null
                    || "none".equals(layers.get(layerId).getVisibility().value)) continue;
            for (Feature feature : FeatureCollection.fromJson(((GeoJsonSource) source).getGeoJson()).features()) {
                if (!(feature.geometry() instanceof Point) || (style.has("filter") && !matches(style.get("filter"), feature))) continue;
                Point point = (Point) feature.geometry();
                PointF at = projection.toScreenLocation(new LatLng(point.latitude(), point.longitude()));
                if (Math.hypot(at.x - coordinates.x, at.y - coordinates.y) <= HIT_RADIUS_PX) hits.add(feature);
            }
        }
        hits.sort(java.util.Comparator.comparingDouble(feature -> {
            Point point = (Point) feature.geometry();
            PointF at = projection.toScreenLocation(new LatLng(point.latitude(), point.longitude()));
            return Math.hypot(at.x - coordinates.x, at.y - coordinates.y);
        }));
        return hits;
    }

    private static boolean matches(JsonElement filter, Feature feature) {
        com.google.gson.JsonArray f = filter.getAsJsonArray();
        switch (f.get(0).getAsString()) {
            case "has": return feature.hasProperty(f.get(1).getAsString());
            case "!": return !matches(f.get(1), feature);
            case "all":
                for (int i = 1; i < f.size(); i++) if (!matches(f.get(i), feature)) return false;
                return true;
            case "==": return f.get(2).equals(feature.getProperty(f.get(1).getAsJsonArray().get(1).getAsString()));
            // Any other operator counts as a match, where Mapbox evaluates it.
            default: return true;
        }
    }

    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        targetBounds = bounds;
        cameraPosition = constrain(cameraPosition);
    }

    public void setMinZoomPreference(double minZoom) {
        this.minZoom = minZoom;
        cameraPosition = constrain(cameraPosition);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = constrain(update.getCameraPosition(this));
    }

    /** Nothing is drawn, so the camera arrives at once. */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    /**
     * durationMs is ignored and the camera moves at once, where Mapbox animates over that many
     * milliseconds.
     */
    public void animateCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    private CameraPosition constrain(CameraPosition position) {
        LatLng target = position.target != null ? position.target : cameraPosition.target;
        if (targetBounds != null) {
            target = new LatLng(
                    Math.max(targetBounds.getLatSouth(), Math.min(targetBounds.getLatNorth(), target.getLatitude())),
                    Math.max(targetBounds.getLonWest(), Math.min(targetBounds.getLonEast(), target.getLongitude())));
        }
        return new CameraPosition(target, Math.max(minZoom, Math.min(MAX_ZOOM, position.zoom)));
    }

    /** The camera that shows the bounds inside the view less the given padding (left, top, right, bottom). */
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] boundsPadding) {
        double west = Projection.x(bounds.getLonWest()), east = Projection.x(bounds.getLonEast());
        double north = Projection.y(bounds.getLatNorth()), south = Projection.y(bounds.getLatSouth());
        double scale = Math.min((getWidth() - boundsPadding[0] - boundsPadding[2]) / ((east - west) * Projection.TILE_SIZE),
                (getHeight() - boundsPadding[1] - boundsPadding[3]) / ((south - north) * Projection.TILE_SIZE));
        double zoom = Math.max(minZoom, Math.min(MAX_ZOOM, scale > 0 ? Math.log(scale) / Math.log(2) : minZoom));
        double worldSize = Projection.worldSize(zoom);
        double x = (west + east) / 2 - ((boundsPadding[0] - boundsPadding[2]) - (padding[0] - padding[2])) / 2.0 / worldSize;
        double y = (north + south) / 2 - ((boundsPadding[1] - boundsPadding[3]) - (padding[1] - padding[3])) / 2.0 / worldSize;
        return new CameraPosition(new LatLng(Projection.latitude(y), Projection.longitude(x)), zoom);
    }

    public void clear() {
        markers.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = options.getMarker();
        markers.add(marker);
        return marker;
    }

    public interface OnStyleLoadedListener {
        void onStyleLoaded(String style);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMoveListener {
        void onMoveBegin(MoveGestureDetector detector);

        void onMove(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }

    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }
}
