// Stand-in for Mapbox's geocoding service (GET /geocoding/v5/mapbox.places/{query}.json, as mapbox-sdk-services'
// MapboxGeocoding calls it), served by StubServer: forward and reverse geocoding over places.json, a small list of
// real Melbourne streets and places, answered in the shape the library's GeocodingResponse parses.
package stubs.server;

import static stubs.server.StubState.arr;
import static stubs.server.StubState.json;
import static stubs.server.StubState.num2;
import static stubs.server.StubState.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

final class Geocoder {

    private final JsonArray places = StubState.load("places.json").getAsJsonArray("places");

    /**
     * A query of "lon,lat" finds the places nearest that point (reverse); any other text finds the places whose
     * name or address has a word starting with each of its words, nearest the proximity point first (forward).
     * Both keep only places of the given types inside the bbox, up to the limit.
     */
    JsonObject geocode(String query, String proximity, String bbox, String types, String limit) {
        double[] point = numbers(query), box = numbers(bbox);
        boolean reverse = point != null && point.length == 2;
        double[] near = reverse ? point : numbers(proximity);
        List<String> words = reverse ? List.of() : words(query);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : places) {
            JsonObject p = e.getAsJsonObject();
            double lon = num2(p, "lon"), lat = num2(p, "lat");
            if (types != null && !Arrays.asList(types.split(",")).contains(str(p, "type"))) continue;
            if (box != null && (lon < box[0] || lat < box[1] || lon > box[2] || lat > box[3])) continue;
            List<String> own = words(str(p, "text") + " " + Objects.requireNonNullElse(str(p, "address"), ""));
            if (words.stream().allMatch(w -> own.stream().anyMatch(o -> o.startsWith(w)))) found.add(p);
        }
        if (near != null) found.sort(Comparator.comparingDouble(p -> StubState.distance(near[1], near[0], num2(p, "lat"), num2(p, "lon"))));
        JsonArray features = new JsonArray();
        int max = limit != null ? Integer.parseInt(limit) : reverse ? 1 : 5;
        for (JsonObject p : found.subList(0, Math.min(max, found.size()))) features.add(feature(p));
        return json("type", "FeatureCollection", "query", reverse ? arr(point[0], point[1]) : arr(words.toArray()),
                "features", features, "attribution", "Melbourne places of the stand-in geocoder");
    }

    private JsonObject feature(JsonObject p) {
        String type = str(p, "type"), text = str(p, "text"), address = str(p, "address"), suburb = str(p, "suburb"), postcode = str(p, "postcode");
        JsonArray context = new JsonArray();
        if (postcode != null) context.add(json("id", "postcode." + postcode, "text", postcode));
        if (suburb != null) context.add(json("id", "locality." + suburb.toLowerCase(Locale.ROOT).replace(' ', '-'), "text", suburb));
        context.add(json("id", "region.victoria", "text", "Victoria", "short_code", "AU-VIC"));
        context.add(json("id", "country.australia", "text", "Australia", "short_code", "au"));
        String area = (suburb == null ? "" : suburb + " ") + "Victoria" + (postcode == null ? "" : " " + postcode);
        String name = text + (address == null ? "" : ", " + address) + ", " + area + ", Australia";
        JsonArray center = arr(num2(p, "lon"), num2(p, "lat"));
        return json("id", type + "." + Integer.toUnsignedString(text.hashCode()), "type", "Feature", "place_type", arr(type), "relevance", 1,
                "properties", address == null ? json() : json("address", address), "text", text, "place_name", name,
                "center", center, "geometry", json("type", "Point", "coordinates", center), "context", context);
    }

    private static List<String> words(String text) {
        return Arrays.stream(text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")).filter(w -> !w.isEmpty()).toList();
    }

    /** The comma-separated numbers of a coordinate parameter, or null if it is absent or not all numbers. */
    private static double[] numbers(String text) {
        if (text == null) return null;
        try {
            return Arrays.stream(text.split(",")).mapToDouble(Double::parseDouble).toArray();
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
