// Stand-in for the bike system's back office: members, sessions, rentals and station inventory, kept in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;

final class StubState {

    /** A request the bike system refuses with a 400 and one violation. */
    static final class Violation extends RuntimeException {
        final String code, field;
        Violation(String code, String field) { super(code); this.code = code; this.field = field; }
    }

    static final class Rental {
        final JsonObject json; final JsonObject bike; final double lat, lon;
        final List<JsonArray> locations = new ArrayList<>();
        boolean defectReported;
        String endStation; // the id of the station a closed rental ended at
        Rental(JsonObject json, JsonObject bike, double lat, double lon) { this.json = json; this.bike = bike; this.lat = lat; this.lon = lon; }
    }

    static final class Account {
        final String id; final String password; final JsonObject member;
        JsonObject billing = new JsonObject();
        JsonElement taxRegion = JsonNull.INSTANCE;
        final Set<String> favorites = new LinkedHashSet<>();
        final List<Rental> open = new ArrayList<>(), closed = new ArrayList<>();
        int voucherRequests;
        Account(String id, String password, JsonObject member) { this.id = id; this.password = password; this.member = member; }
    }

    record Session(String memberId, String deviceId) {}

    /** The key pair whose public half the config publishes for card data (see SecretCipherer). */
    static final KeyPair CARD_KEYS = rsaKeys();

    /** Firebase custom tokens issued at login, by token: the member they sign in. */
    static final Map<String, String> FIREBASE_TOKENS = new ConcurrentHashMap<>();

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, JsonObject> stations = new LinkedHashMap<>();
    final List<JsonObject> dockless = new ArrayList<>();
    final JsonObject config = load("config.json"), countries = load("countries.json"), alerts = load("alerts.json"), style = load("style.json");
    final JsonArray products = load("products.json").getAsJsonArray("products");
    private int seq = 1000;

    StubState() {
        config.getAsJsonObject("keyValues").addProperty("SECURITY.PUBLIC_KEY",
                "rsa:" + Base64.getEncoder().encodeToString(CARD_KEYS.getPublic().getEncoded()));
        JsonObject inv = load("inventory.json");
        for (JsonElement e : inv.getAsJsonArray("stations")) {
            JsonObject s = e.getAsJsonObject();
            for (JsonElement b : s.getAsJsonArray("bikes")) bikeDefaults(b.getAsJsonObject(), true);
            stations.put(str(s, "id"), s);
        }
        for (JsonElement b : inv.getAsJsonArray("dockless")) dockless.add(bikeDefaults(b.getAsJsonObject(), false));
    }

    private static KeyPair rsaKeys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts card data the app encrypted with the published key; null if it isn't such data. */
    static String decryptCardData(String sealed) {
        if (sealed == null || !sealed.startsWith("rsa:")) return null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            cipher.init(Cipher.DECRYPT_MODE, CARD_KEYS.getPrivate());
            return new String(cipher.doFinal(Base64.getDecoder().decode(sealed.substring(4))), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static JsonObject bikeDefaults(JsonObject b, boolean docked) {
        for (String k : new String[]{"reserved", "disabled", "pedal_assist"}) if (!b.has(k)) b.addProperty(k, false);
        if (!b.has("charge")) b.addProperty("charge", 0);
        b.addProperty("dockable", docked);
        b.addProperty("lockable", !docked);
        b.addProperty("renting", true);
        return b;
    }

    static JsonObject load(String name) {
        try (var in = new InputStreamReader(StubState.class.getResourceAsStream("/stubs/server/" + name), StandardCharsets.UTF_8)) {
            JsonObject o = new JsonParser().parse(in).getAsJsonObject();
            o.remove("_comment");
            return o;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in data file " + name, e);
        }
    }

    String nextId(String prefix) { return prefix + (++seq); }

    Account accountByEmail(String email) {
        for (Account a : accounts.values()) if (email != null && email.equalsIgnoreCase(str(a.member, "email"))) return a;
        return null;
    }

    /** The account whose session holds this access token; an ended subscription shows as expired. */
    Account byToken(String token) {
        Session s = token == null ? null : sessions.get(token);
        Account a = s == null ? null : accounts.get(s.memberId());
        JsonObject cs = a == null ? null : obj(a.member, "currentSubscription");
        if (cs != null && "a".equals(str(cs, "status")) && num(cs, "endDateMs") < System.currentTimeMillis()) cs.addProperty("status", "e");
        return a;
    }

    JsonObject product(String id) {
        for (JsonElement p : products) if (p.getAsJsonObject().get("id").getAsString().equals(id)) return p.getAsJsonObject();
        return null;
    }

    boolean taxesIncluded() { return "true".equals(str(config.getAsJsonObject("keyValues"), "TAX.TAXES_INCLUDED")); }

    // ---- inventory ----

    static boolean usable(JsonObject bike) { return !bike.get("disabled").getAsBoolean() && !bike.get("reserved").getAsBoolean(); }

    JsonObject stationView(JsonObject s) {
        JsonArray bikes = s.getAsJsonArray("bikes");
        int avail = 0, ebikes = 0, disabled = 0;
        for (JsonElement e : bikes) {
            JsonObject b = e.getAsJsonObject();
            if (!usable(b)) disabled++; else { avail++; if (b.get("pedal_assist").getAsBoolean()) ebikes++; }
        }
        int docksDisabled = (int) num(s, "docks_disabled");
        return json("id", str(s, "id"), "name", str(s, "name"), "capacity", num(s, "capacity"),
                "bikes_available", avail, "ebikes_available", ebikes, "bikes_disabled", disabled,
                "docks_available", Math.max(0, num(s, "capacity") - bikes.size() - docksDisabled), "docks_disabled", docksDisabled,
                "installed", bool(s, "installed"), "renting", bool(s, "renting"), "returning", bool(s, "returning"),
                "last_reported", System.currentTimeMillis() / 1000, "ba_score", 0,
                "sponsor_name", null, "sponsor_image_url", null, "sponsor_link_out_url", null,
                "valet_status", "none", "valet_summary", null, "valet_description", null, "valet_schedule", null, "valet_link", null,
                "accepts_dockable_bikes", !s.has("accepts_dockable_bikes") || bool(s, "accepts_dockable_bikes"),
                "accepts_lockable_bikes", bool(s, "accepts_lockable_bikes"));
    }

    JsonObject mapInventory() {
        JsonArray features = new JsonArray();
        for (JsonObject s : stations.values()) {
            JsonObject v = stationView(s);
            long docks = num(v, "docks_available");
            String dot = !bool(v, "installed") || !bool(v, "renting") || docks == 0 ? "dot-red" : docks < 3 ? "dot-yellow" : "dot-green";
            features.add(feature(num2(s, "lon"), num2(s, "lat"), json("icon_dot_dock_layer", dot, "station", v, "bikes", s.getAsJsonArray("bikes"))));
        }
        for (JsonObject b : dockless) features.add(feature(num2(b, "lon"), num2(b, "lat"), json("bikes", arr(bikeView(b)))));
        return json("type", "FeatureCollection", "features", features);
    }

    private static JsonObject bikeView(JsonObject b) {
        JsonObject v = b.deepCopy();
        v.remove("lat");
        v.remove("lon");
        return v;
    }

    private static JsonObject feature(double lon, double lat, JsonObject props) {
        return json("type", "Feature", "geometry", json("type", "Point", "coordinates", arr(lon, lat)), "properties", props);
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(h));
    }

    // ---- JSON helpers ----

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static double num2(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray array(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        return new JsonPrimitive(v.toString());
    }

    /** An object from key/value pairs. */
    static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(el(i));
        return a;
    }
}
