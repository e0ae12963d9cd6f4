// Stand-in for the bike system's API server (accounts, passes, rentals, map data and map style), served on localhost.
package stubs.server;

import static stubs.server.StubState.arr;
import static stubs.server.StubState.array;
import static stubs.server.StubState.bool;
import static stubs.server.StubState.json;
import static stubs.server.StubState.num;
import static stubs.server.StubState.num2;
import static stubs.server.StubState.obj;
import static stubs.server.StubState.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import stubs.server.StubState.Account;
import stubs.server.StubState.Rental;
import stubs.server.StubState.Session;
import stubs.server.StubState.Violation;

public final class StubServer {

    private static volatile boolean paymentsAccepted;
    private static final long DAY_MS = 86_400_000L, FREE_RIDE_MS = 30 * 60_000L;

    private final HttpServer http;
    private final StubState s = new StubState();
    private final Geocoder geocoder = new Geocoder();
    private final SecureRandom random = new SecureRandom();

    /** Charging a card is declined unless test code switches this on. */
    public static void setPaymentsAccepted(boolean accepted) { paymentsAccepted = accepted; }

    /** The member a Firebase custom token from login signs in, or null if this server never issued it. */
    public static String memberForFirebaseToken(String token) { return token == null ? null : StubState.FIREBASE_TOKENS.get(token); }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) throws IOException { return new StubServer(port); }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Bike system stand-in serving at " + server.url());
    }

    /** The bike system's operators set the service alerts (a JSON array of alert_id, summary, description...). */
    public void setAlerts(String alerts) {
        synchronized (s) { s.alerts.add("alerts", new JsonParser().parse(alerts)); }
    }

    /** A dock takes the bike of an open rental back; false if the rental or a free dock for it is missing. */
    public boolean returnBike(String rentalId, String stationId) {
        synchronized (s) {
            JsonObject st = s.stations.get(stationId);
            for (Account a : s.accounts.values()) for (Rental r : a.open) {
                if (!r.json.get("rentalId").getAsString().equals(rentalId)) continue;
                JsonObject view = st == null ? null : s.stationView(st);
                if (view == null || !bool(view, "returning") || num(view, "docks_available") == 0
                        || !bool(view, bool(r.bike, "dockable") ? "accepts_dockable_bikes" : "accepts_lockable_bikes")) return false;
                st.getAsJsonArray("bikes").add(r.bike);
                a.open.remove(r);
                closeRental(a, r, stationId, num2(st, "lat"), num2(st, "lon"));
                return true;
            }
            return false;
        }
    }

    /** The rider locks the bike of an open dockless rental where it stands, away from any station; false if there is no such rental. */
    public boolean lockBike(String rentalId, double lat, double lon) {
        synchronized (s) {
            for (Account a : s.accounts.values()) for (Rental r : a.open) {
                if (!r.json.get("rentalId").getAsString().equals(rentalId) || !bool(r.bike, "lockable")) continue;
                r.bike.addProperty("lat", lat);
                r.bike.addProperty("lon", lon);
                s.dockless.add(r.bike);
                a.open.remove(r);
                closeRental(a, r, null, lat, lon);
                return true;
            }
            return false;
        }
    }

    /** Ends every member's pass now, as the passing of its duration would. */
    public void endPasses() {
        synchronized (s) {
            for (Account a : s.accounts.values()) {
                JsonObject cs = obj(a.member, "currentSubscription");
                if (cs != null) cs.addProperty("endDateMs", System.currentTimeMillis() - 1);
            }
        }
    }

    private void closeRental(Account a, Rental r, String endStation, double lat, double lon) {
        long now = System.currentTimeMillis();
        double meters = 0, pLat = r.lat, pLon = r.lon;
        for (JsonArray path : r.locations) for (JsonElement p : path) {
            JsonArray l = p.getAsJsonArray();
            meters += StubState.distance(pLat, pLon, l.get(1).getAsDouble(), l.get(0).getAsDouble());
            pLat = l.get(1).getAsDouble();
            pLon = l.get(0).getAsDouble();
        }
        meters += StubState.distance(pLat, pLon, lat, lon);
        JsonObject o = r.json;
        JsonObject c = json("rentalId", str(o, "rentalId"), "bike", o.get("bike"),
                "sd", num(o, "sd"), "ed", now, "co", 0, "ti", s.taxesIncluded(), "distanceInMeters", (int) meters,
                "startLocation", arr(r.lon, r.lat), "endLocation", arr(lon, lat));
        // a closed rental names the stations it started and ended at; away from a station it names none
        String from = stationName(str(o, "ss")), to = stationName(endStation);
        if (from != null) c.addProperty("ss", from);
        if (to != null) c.addProperty("es", to);
        a.closed.add(0, new Rental(c, r.bike, r.lat, r.lon));
        a.closed.get(0).locations.addAll(r.locations);
        a.closed.get(0).endStation = endStation;
    }

    private String stationName(String id) {
        JsonObject st = id == null ? null : s.stations.get(id);
        return st == null ? null : str(st, "name");
    }

    // ---- HTTP plumbing ----

    private record Req(String method, String[] path, Map<String, List<String>> query, String auth, JsonObject body, List<String> args) {
        boolean is(String m, String pattern) {
            String[] p = pattern.substring(1).split("/");
            if (!method.equals(m) || p.length != path.length) return false;
            args.clear();
            for (int i = 0; i < p.length; i++) {
                if (p[i].equals("*")) args.add(path[i]); else if (!p[i].equals(path[i])) return false;
            }
            return true;
        }
        String q(String k) { List<String> v = query.get(k); return v == null ? null : v.get(0); }
    }

    private record Reply(int status, String body, String type) {
        Reply(int status, String body) { this(status, body, "application/json; charset=utf-8"); }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply out;
        try {
            String raw = ex.getRequestURI().getRawPath();
            String[] path = raw.replaceAll("^/+|/+$", "").split("/");
            for (int i = 0; i < path.length; i++) path[i] = URLDecoder.decode(path[i], StandardCharsets.UTF_8);
            Map<String, List<String>> query = new HashMap<>();
            String rq = ex.getRequestURI().getRawQuery();
            if (rq != null) for (String kv : rq.split("&")) {
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
                query.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement body = text.isBlank() ? new JsonObject() : new JsonParser().parse(text);
            Req r = new Req(ex.getRequestMethod(), path, query, ex.getRequestHeaders().getFirst("Authorization"),
                    body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(), new ArrayList<>());
            synchronized (s) { out = route(r); }
        } catch (Violation v) {
            out = violation(v.code, v.field);
        } catch (RuntimeException e) {
            out = new Reply(500, json("code", "INTERNAL_ERROR", "message", String.valueOf(e)).toString());
        }
        byte[] bytes = out.body().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out.type());
        ex.sendResponseHeaders(out.status(), bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static Reply ok(JsonElement body) { return new Reply(200, body.toString()); }
    private static Reply ok() { return new Reply(200, "{}"); }
    private static Reply unauthorized() { return new Reply(401, json("code", "UNAUTHORIZED", "message", "Not logged in").toString()); }
    private static Reply notFound() { return new Reply(404, json("code", "NOT_FOUND").toString()); }
    private static Reply violation(String code, String field) {
        return new Reply(400, json("violations", arr(json("code", code, "field", field))).toString());
    }

    private Account auth(Req r) {
        Account a = s.byToken(r.auth());
        if (a == null) throw new Unauthorized();
        return a;
    }

    private static final class Unauthorized extends RuntimeException {}

    private Reply route(Req r) {
        try {
            return dispatch(r);
        } catch (Unauthorized u) {
            return unauthorized();
        }
    }

    private Reply dispatch(Req r) {
        // accounts and sessions
        if (r.is("POST", "/mobile/v1/*/signup")) { signUp(r.body(), true); return ok(); }
        if (r.is("POST", "/mobile/v2/*/signup")) return singleSignup(r);
        if (r.is("POST", "/mobile/v1/*/login")) return login(r);
        if (r.is("POST", "/mobile/v1/*/logout")) return logout(r);
        if (r.is("POST", "/mobile/v1/*/check-login")) {
            Session want = new Session(str(r.body(), "memberId"), str(r.body(), "deviceId"));
            return s.sessions.containsValue(want) ? ok() : unauthorized();
        }
        if (r.is("POST", "/v1/*/forgot_pass/request_voucher")) {
            Account a = s.accountByEmail(str(r.body(), "login"));
            if (a == null) throw new Violation("NOT_FOUND", "login");
            a.voucherRequests++;
            return ok();
        }
        if (r.is("GET", "/v2/*/account")) {
            Account a = auth(r);
            return ok(json("status", "o", "suspensionReasons", arr(), "taxRegion", a.taxRegion));
        }
        if (r.is("GET", "/mobile/v1/*/account")) {
            Account a = auth(r);
            return ok(json("status", "o", "suspensionReasons", arr(), "taxRegion", a.taxRegion, "member", a.member,
                    "billing", a.billing, "entitlements", json(), "groupRide", json("currentSubscription", json())));
        }
        if (r.is("GET", "/v3/*/account/billing")) return ok(auth(r).billing);
        if (r.is("PUT", "/v1/*/account/billing")) {
            Account a = auth(r);
            JsonObject card = obj(r.body(), "creditCard");
            if (card != null) a.billing.add("creditCard", maskedCard(card));
            if (obj(r.body(), "address") != null) a.billing.add("address", obj(r.body(), "address"));
            return ok();
        }
        if (r.is("PUT", "/v1/*/member")) return updateMember(auth(r), r.body());
        if (r.is("PUT", "/v1/*/member/validate/add")) return validate(r);
        if (r.is("PUT", "/v1/*/member/*/termsandconditions")) {
            JsonObject m = member(r);
            m.addProperty("termsAndConditionsAcceptanceDateMs", num(r.body(), "acceptanceDateMs"));
            m.addProperty("hasAcceptedTermsAndConditions", true);
            return ok();
        }
        if (r.is("PUT", "/v1/*/member/*/rideinsightsconfiguration")) {
            member(r).addProperty("rideInsightsEnabled", bool(r.body(), "rideInsightsEnabled"));
            return ok();
        }
        if (r.is("PUT", "/v1/*/member/*/additionalfields")) {
            JsonObject m = member(r);
            JsonArray fields = array(m, "additionalFields");
            for (JsonElement f : array(r.body(), "additionalFields")) {
                String code = str(f.getAsJsonObject(), "code");
                for (int i = fields.size() - 1; i >= 0; i--) if (Objects.equals(code, str(fields.get(i).getAsJsonObject(), "code"))) fields.remove(i);
                fields.add(f);
            }
            m.add("additionalFields", fields);
            return ok();
        }
        if (r.is("PUT", "/v1/*/associateTransitCard")) return transitCard(auth(r), r.body());
        if (r.is("GET", "/v1/*/member/*/statistics")) { member(r); return statistics(auth(r)); }

        // reference data
        if (r.is("GET", "/v1/*/config")) return ok(s.config);
        if (r.is("GET", "/v1/*/country/shipping")) return ok(s.countries.get("shipping"));
        if (r.is("GET", "/v1/*/country/billing")) return ok(s.countries.get("billing"));
        if (r.is("GET", "/mobile/v1/*/subscription/types")) {
            JsonArray types = new JsonArray();
            for (JsonElement p : s.products) {
                if (!array(obj(p.getAsJsonObject(), "stub"), "offeredFor").contains(StubState.el(r.q("type")))) continue;
                types.add(served(p.getAsJsonObject()));
            }
            return ok(json("types", types));
        }
        if (r.is("GET", "/mobile/v1/*/product/*")) return productDetail(r.args().get(1));
        if (r.is("GET", "/pages/confirmation/*")) return confirmationPage(r.args().get(0));

        // passes and payment
        if (r.is("PUT", "/v1/*/quotation")) {
            Account a = s.byToken(r.auth());
            return ok(quote(array(r.body(), "lines"), a, false));
        }
        if (r.is("POST", "/mobile/v1/*/subscription")) {
            Account a = s.byToken(str(r.body(), "memberAccessToken"));
            if (a == null) return unauthorized();
            return ok(purchase(a, r.body()));
        }
        if (r.is("POST", "/mobile/v2/*/renew")) return ok(purchase(auth(r), r.body()));
        if (r.is("POST", "/v2/*/getDiscount")) return discount(r);

        // favourites
        if (r.is("GET", "/v2/*/favoritestation")) return ok(json("ids", arr(auth(r).favorites.toArray())));
        if (r.is("PUT", "/v2/*/favoritestation")) {
            Account a = auth(r);
            for (JsonElement id : array(r.body(), "ids")) if (s.stations.containsKey(id.getAsString())) a.favorites.add(id.getAsString());
            return ok();
        }
        if (r.is("POST", "/v2/*/favoritestation/*")) {
            Account a = auth(r);
            if (!s.stations.containsKey(r.args().get(1))) return notFound();
            a.favorites.add(r.args().get(1));
            return ok();
        }
        if (r.is("DELETE", "/v2/*/favoritestation/*")) return auth(r).favorites.remove(r.args().get(1)) ? ok() : notFound();

        // rentals
        if (r.is("POST", "/v1/*/rent")) return rideCode(auth(r), r.body());
        if (r.is("POST", "/v1/*/flex/rent")) return flexRent(auth(r), r.body());
        if (r.is("GET", "/v1/*/rental/open")) {
            Account a = auth(r);
            JsonArray list = new JsonArray();
            for (Rental x : a.open) {
                x.json.addProperty("ov", System.currentTimeMillis() > num(x.json, "feesStartDateMs"));
                list.add(x.json);
            }
            return ok(json("rentals", json(a.id, list)));
        }
        if (r.is("GET", "/v2/*/rental/closed")) {
            Account a = auth(r);
            int size = Math.max(0, Integer.parseInt(Objects.requireNonNullElse(r.q("pageSize"), "15")));
            int from = Math.max(0, Integer.parseInt(Objects.requireNonNullElse(r.q("pageOffset"), "0")));
            long since = Long.parseLong(Objects.requireNonNullElse(r.q("startDateMs"), "0"));
            JsonArray list = new JsonArray();
            a.closed.stream().filter(x -> num(x.json, "sd") >= since).skip(from).limit(size).forEach(x -> list.add(x.json));
            return ok(json("dataWarehouseAvailable", true, "rentals", json(a.id, list)));
        }
        if (r.is("POST", "/v1/*/rental/location")) return rentalLocations(auth(r), r.body());
        if (r.is("POST", "/v1/*/bike/defect")) return bikeDefect(auth(r), str(r.body(), "rentalId"));

        // map
        if (r.is("GET", "/map/v1/*/map-inventory")) return ok(s.mapInventory());
        if (r.is("GET", "/map/v2/*/style")) return ok(s.style);
        if (r.is("GET", "/map/v1/*/alerts")) {
            List<String> seen = r.query().getOrDefault("viewedAlertIds[]", List.of());
            JsonArray list = new JsonArray();
            for (JsonElement al : array(s.alerts, "alerts")) if (!seen.contains(str(al.getAsJsonObject(), "alert_id"))) list.add(al);
            return ok(json("alerts", list));
        }
        if (r.is("GET", "/map/v1/*/directions")) return directions(r);

        // Mapbox's geocoding service (see Geocoder)
        if (r.is("GET", "/geocoding/v5/mapbox.places/*")) {
            // Answers without looking at access_token, which Mapbox's geocoding service requires,
            // answering 401 without a valid one; other filters it accepts, such as country and
            // language, are not read here.
            return ok(geocoder.geocode(r.args().get(0).replaceFirst("\\.json$", ""), r.q("proximity"), r.q("bbox"), r.q("types"), r.q("limit")));
        }
        return notFound();
    }

    /** The member named in the path, which must be the caller's own. */
    private JsonObject member(Req r) {
        Account a = auth(r);
        if (!a.id.equals(r.args().get(1))) throw new Unauthorized();
        return a.member;
    }

    // ---- accounts ----

    private static boolean validEmail(String e) { return e != null && e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }

    /** Validates a sign-up request and, if create is set, makes the member. */
    private Account signUp(JsonObject req, boolean create) {
        JsonObject h = Objects.requireNonNullElse(obj(req, "accountHolder"), new JsonObject());
        String email = str(h, "email"), password = str(h, "password");
        if (!validEmail(email)) throw new Violation("INVALID_EMAIL", "accountHolder.email");
        if (s.accountByEmail(email) != null) throw new Violation("EMAIL_ALREADY_USED", "accountHolder.email");
        if (password == null || password.length() < 6) throw new Violation("SIZE", "accountHolder.password");
        if (!create) return null;
        String id = s.nextId("");
        long terms = num(h, "termsAndConditionsAcceptanceDateMs");
        JsonObject m = json("id", id, "type", "h", "memberSinceMs", System.currentTimeMillis(), "termsAndConditionsAcceptanceDateMs", terms,
                "hasAcceptedTermsAndConditions", terms > 0, "emailCorrespondence", bool(h, "emailCorrespondence"),
                "canPurchaseSubscription", true, "canActivateBikeKey", false, "partial", false, "needsFirstKey", false, "rideInsightsEnabled", false,
                "notificationConfiguration", json("bikeReturnEmail", true, "overageFeesEmail", true), "additionalFields", arr(),
                "bikeangel", json("memberNumber", id, "bikeAngelSinceMs", 0, "pointsCurrentMonth", 0, "pointsCurrentYear", 0, "pointsLifetime", 0));
        for (String k : new String[]{"email", "firstName", "lastName", "gender", "phoneNumber", "language", "birthday", "shippingAddress"})
            if (h.has(k)) m.add(k, h.get(k));
        Account a = new Account(id, password, m);
        a.taxRegion = req.has("taxRegion") ? req.get("taxRegion") : array(s.config.getAsJsonObject("keyValues"), "TAX.TAX_REGIONS").get(0);
        storeBilling(a, obj(req, "billing"));
        s.accounts.put(id, a);
        return a;
    }

    private static JsonObject maskedCard(JsonObject c) {
        String last4 = str(c, "last4");
        if (c.has("number")) {
            String number = StubState.decryptCardData(str(c, "number"));
            if (number == null || !number.matches("\\d{12,19}")) throw new Violation("CREDIT_CARD_INVALID_NUMBER", "creditCard.number");
            last4 = number.substring(number.length() - 4);
        }
        return json("number", "************" + (last4 == null ? "****" : last4), "expirationMonth", str(c, "expirationMonth"),
                "expirationYear", str(c, "expirationYear"), "holderName", str(c, "holderName"),
                "numberDeleted", false, "mandatoryUpdateOnNextSubscriptionPurchase", false);
    }

    private static void storeBilling(Account a, JsonObject billing) {
        if (billing == null) return;
        if (obj(billing, "creditCard") != null) a.billing.add("creditCard", maskedCard(obj(billing, "creditCard")));
        if (obj(billing, "address") != null) a.billing.add("address", obj(billing, "address"));
    }

    private Reply login(Req r) {
        Account a = s.accountByEmail(str(r.body(), "username"));
        if (a == null || !a.password.equals(str(r.body(), "password")))
            return new Reply(401, json("code", "INVALID_CREDENTIALS", "message", "Wrong username or password").toString());
        // The Firebase token is a random UUID rather than the signed JWT that Firebase custom
        // tokens are, so only memberForFirebaseToken can map it back to the member.
        String token = UUID.randomUUID().toString(), firebase = UUID.randomUUID().toString();
        s.sessions.put(token, new Session(a.id, str(r.body(), "deviceId")));
        StubState.FIREBASE_TOKENS.put(firebase, a.id);
        long expires = System.currentTimeMillis() + 30 * DAY_MS;
        s.byToken(token);
        return ok(json("firebaseToken", firebase, "member", a.member, "memberAccessToken",
                json("access_token", token, "expires_on", java.time.Instant.ofEpochMilli(expires).toString(), "expiresOnMs", String.valueOf(expires))));
    }

    private Reply logout(Req r) {
        String token = str(r.body(), "memberAccessToken");
        Session session = token == null ? null : s.sessions.get(token);
        if (session == null || !session.memberId().equals(str(r.body(), "memberId"))) return unauthorized();
        s.sessions.remove(token);
        return ok();
    }

    private Reply updateMember(Account a, JsonObject req) {
        String email = str(req, "email");
        if (email != null && !email.equalsIgnoreCase(str(a.member, "email"))) {
            if (!validEmail(email)) throw new Violation("INVALID_EMAIL", "email");
            if (s.accountByEmail(email) != null) throw new Violation("EMAIL_ALREADY_USED", "email");
        }
        for (String k : new String[]{"firstName", "lastName", "email", "phoneNumber", "shippingAddress"})
            if (req.has(k) && !req.get(k).isJsonNull()) a.member.add(k, req.get(k));
        return ok();
    }

    private Reply validate(Req r) {
        JsonObject req = r.body();
        Account me = s.byToken(r.auth());
        JsonArray violations = new JsonArray();
        String email = str(req, "email");
        if (email != null && !validEmail(email)) violations.add(json("code", "INVALID_EMAIL", "field", "email"));
        else if (email != null && s.accountByEmail(email) != null && s.accountByEmail(email) != me)
            violations.add(json("code", "EMAIL_ALREADY_USED", "field", "email"));
        JsonObject address = obj(req, "shippingAddress");
        if (address != null) {
            JsonObject country = null;
            for (JsonElement c : s.countries.getAsJsonArray("shipping"))
                if (c.getAsJsonObject().get("code").getAsString().equals(str(address, "country"))) country = c.getAsJsonObject();
            if (country == null) violations.add(json("code", "NOT_FOUND", "field", "shippingAddress.country"));
            else if (bool(country, "mandatoryPostalCode") && (str(address, "postalCode") == null || str(address, "postalCode").isBlank()))
                violations.add(json("code", "SIZE", "field", "shippingAddress.postalCode"));
            for (String k : new String[]{"street", "city"})
                if (str(address, k) == null || str(address, k).isBlank()) violations.add(json("code", "SIZE", "field", "shippingAddress." + k));
        }
        return new Reply(violations.size() == 0 ? 200 : 400, json("violations", violations).toString());
    }

    private Reply transitCard(Account a, JsonObject req) {
        String number = str(obj(req, "transitCard"), "number");
        if (number == null || !number.matches("[0-9A-Za-z]{6,32}")) throw new Violation("INVALID_FORMAT", "transitCard.number");
        for (Account other : s.accounts.values())
            if (other != a && number.equals(str(obj(other.member, "currentTransitCard"), "number"))) throw new Violation("TRANSIT_CARD_CURRENTLY_ACTIVE", "transitCard.number");
        a.member.add("currentTransitCard", json("number", number));
        return ok();
    }

    private Reply statistics(Account a) {
        long total = 0, seasonMs = 0, meters = 0, seasonMeters = 0;
        int count = 0, seasonCount = 0;
        int year = java.time.Year.now().getValue();
        for (Rental x : a.closed) {
            long ms = num(x.json, "ed") - num(x.json, "sd"), m = num(x.json, "distanceInMeters");
            total += ms; meters += m; count++;
            if (java.time.Instant.ofEpochMilli(num(x.json, "sd")).atZone(java.time.ZoneOffset.UTC).getYear() == year) {
                seasonMs += ms; seasonMeters += m; seasonCount++;
            }
        }
        return ok(json("dataWarehouseAvailable", true, "totalRentalDurationMs", total, "totalRentalDistanceInMeters", meters,
                "totalRentalDistanceInMetersBasedOnCyclistAverageSpeed", total / 1000 * 4, "rentalCount", count,
                "currentSeason", json("totalRentalDurationMs", seasonMs, "totalRentalDistanceInMeters", seasonMeters,
                        "totalRentalDistanceInMetersBasedOnCyclistAverageSpeed", seasonMs / 1000 * 4, "rentalCount", seasonCount)));
    }

    // ---- passes, quotations and payment ----

    private JsonObject quote(JsonArray lines, Account a, boolean strict) {
        JsonArray out = new JsonArray();
        int now = 0, original = 0, discount = 0, n = 0;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject(), sub = Objects.requireNonNullElse(obj(line, "subscription"), new JsonObject());
            JsonObject p = s.product(str(sub, "typeId"));
            if (p == null) throw new Violation("NOT_FOUND", "lines.subscription.typeId");
            JsonObject conf = array(p, "configurations").get(0).getAsJsonObject();
            for (JsonElement c : array(p, "configurations"))
                if (Objects.equals(str(c.getAsJsonObject(), "paymentStrategy"), str(sub, "paymentStrategy"))) conf = c.getAsJsonObject();
            int bikes = (int) Math.min(Math.max(1, num(sub, "numberOfConcurrentBikes")), num(p, "maximumNumberOfConcurrentBikes"));
            int price = (int) num(conf, "price") * bikes, off = 0;
            JsonArray details = new JsonArray();
            String code = str(obj(sub, "promotion"), "promotionCode");
            if (code == null || code.isBlank()) code = str(sub, "giftCertificateRedemptionNumber");
            if (code != null && !code.isBlank()) {
                JsonObject d = obj(obj(obj(p, "stub"), "discounts"), code);
                if (d == null && strict) throw new Violation("NOT_FOUND", "lines.subscription.promotion");
                if (d == null) details.add(json("amount", 0, "nowAmount", 0, "errors", arr("NOT_FOUND"), "promotion", json("code", code)));
                else {
                    off = Math.min(price, "PERCENT".equals(str(d, "type")) ? (int) (price * num(d, "amount") / 100) : (int) num(d, "amount"));
                    details.add(json("amount", off, "nowAmount", off, "type", str(d, "type"),
                            "promotion", json("code", code, "name", str(d, "name"), "type", str(d, "type"))));
                }
            }
            now += price - off; original += price; discount += off;
            out.add(json("lineNumber", String.valueOf(++n), "memberId", a == null ? str(line, "memberId") : a.id,
                    "amount", price - off, "nowAmount", price - off, "originalAmount", price, "originalNowAmount", price, "discount", off,
                    "discountDetails", details,
                    "subscription", json("numberOfConcurrentBikes", bikes, "type", json("id", str(p, "id"), "name", str(p, "name")))));
        }
        return json("nowAmount", now, "laterAmount", 0, "totalAmount", now, "totalDiscount", discount, "totalOriginalAmount", original,
                "totalTaxAmount", 0, "totalTaxableAmount", now, "taxes", arr(), "lines", out);
    }

    /** Charges the card and gives the member the pass; declined unless payments are switched on. */
    private JsonObject purchase(Account a, JsonObject req) {
        JsonObject q = quote(array(req, "lines"), a, true);
        if (obj(obj(req, "billing"), "creditCard") == null && obj(a.billing, "creditCard") == null)
            throw new Violation("CREDIT_CARD_INVALID_NUMBER", "billing.creditCard");
        if (!paymentsAccepted) throw new Violation("PAYMENT_PROCESSING_FAILED", "billing.creditCard");
        storeBilling(a, obj(req, "billing"));
        if (req.has("taxRegion")) a.taxRegion = req.get("taxRegion");
        for (JsonElement e : array(req, "lines")) {
            JsonObject sub = obj(e.getAsJsonObject(), "subscription"), p = s.product(str(sub, "typeId")), stub = obj(p, "stub");
            long start = System.currentTimeMillis();
            boolean renews = bool(sub, "enableRenewalOnSubscriptionExpiry");
            a.member.add("currentSubscription", json("id", s.nextId("S"), "status", "a", "activationStrategy", str(p, "activationStrategy"),
                    "minimumDelayBetweenRentalsMs", num(p, "minimumDelayBetweenRentalsMs"),
                    "numberOfConcurrentBikes", Math.min(Math.max(1, num(sub, "numberOfConcurrentBikes")), num(p, "maximumNumberOfConcurrentBikes")),
                    "startDateMs", start, "endDateMs", start + num(stub, "durationMs"),
                    "type", json("id", str(p, "id"), "name", str(p, "name"), "configuration", json("paymentStrategy", str(sub, "paymentStrategy")))));
            a.member.add("subscriptionRenewalConfiguration", json("canToggleRenewal", "m".equals(str(sub, "paymentStrategy")), "enabled", renews));
            if (renews) obj(a.member, "subscriptionRenewalConfiguration").addProperty("renewal", "s");
        }
        q.addProperty("salesOrderId", s.nextId("SO"));
        q.addProperty("accountNumber", a.id);
        return q;
    }

    private Reply singleSignup(Req r) {
        JsonObject signup = Objects.requireNonNullElse(obj(r.body(), "signup"), new JsonObject());
        JsonObject sub = Objects.requireNonNullElse(obj(r.body(), "subscription"), new JsonObject());
        signUp(signup, false);
        quote(array(sub, "lines"), null, true);
        if (obj(obj(signup, "billing"), "creditCard") == null && obj(obj(sub, "billing"), "creditCard") == null)
            throw new Violation("CREDIT_CARD_INVALID_NUMBER", "billing.creditCard");
        if (!paymentsAccepted) throw new Violation("PAYMENT_PROCESSING_FAILED", "billing.creditCard");
        Account a = signUp(signup, true);
        return ok(purchase(a, sub));
    }

    private Reply discount(Req r) {
        auth(r);
        String code = str(r.body(), "code");
        for (JsonElement e : s.products) {
            JsonObject d = obj(obj(obj(e.getAsJsonObject(), "stub"), "discounts"), code == null ? "" : code);
            if (d == null) continue;
            JsonArray types = new JsonArray();
            for (JsonElement p : s.products)
                if (obj(obj(obj(p.getAsJsonObject(), "stub"), "discounts"), code) != null) types.add(json("id", str(p.getAsJsonObject(), "id"), "name", str(p.getAsJsonObject(), "name")));
            return ok(json("discount", json("type", str(d, "type"), "amount", num(d, "amount"), "productTypes", types)));
        }
        throw new Violation("NOT_FOUND", "code");
    }

    private Reply productDetail(String id) {
        JsonObject p = s.product(id);
        if (p == null) return notFound();
        JsonObject type = served(p);
        for (String k : new String[]{"renewalConfiguration", "promotions", "minimumDelayBetweenRentalsMs", "activationStrategy"}) type.remove(k);
        JsonArray quotes = new JsonArray();
        for (JsonElement c : array(p, "configurations")) {
            long price = num(c.getAsJsonObject(), "price");
            quotes.add(json("originalNowAmount", price, "originalAmount", price, "tax", json("code", null, "nowAmount", 0, "amount", 0),
                    "subscription", json("numOfConcurrentBikes", 1, "type", json("id", id, "name", str(p, "name")))));
        }
        return ok(json("currency", str(s.config.getAsJsonObject("keyValues"), "CURRENCY"), "subscriptionType", type, "quotation", quotes));
    }

    /** A pass as the app gets it: without the stand-in's own notes, its links (fields named ...URL) made absolute on this server. */
    private JsonObject served(JsonObject p) {
        JsonObject type = p.deepCopy();
        type.remove("stub");
        for (JsonElement f : array(type, "additionalFields")) {
            JsonObject field = f.getAsJsonObject();
            if (str(field, "code").endsWith("URL")) field.addProperty("value", URI.create(url()).resolve(str(field, "value")).toString());
        }
        return type;
    }

    /** The plain page a pass's confirmation link opens once it is bought. */
    private Reply confirmationPage(String id) {
        JsonObject p = s.product(id);
        if (p == null) return notFound();
        return new Reply(200, "<!DOCTYPE html><html><body><h1>Welcome aboard</h1><p>Your " + str(p, "name") + " is ready: "
                + str(p, "description") + ".</p></body></html>", "text/html; charset=utf-8");
    }

    // ---- rentals ----

    /** Why this member may not start n more rentals now, or null. */
    private String rentalRefusal(Account a, String subscriptionId, long n) {
        JsonObject cs = obj(a.member, "currentSubscription");
        if (cs == null || (subscriptionId != null && !subscriptionId.equals(str(cs, "id")))) return "INVALID_SUBSCRIPTION";
        if ("e".equals(str(cs, "status"))) return "SUBSCRIPTION_EXPIRED";
        if (!"a".equals(str(cs, "status"))) return "INVALID_SUBSCRIPTION";
        if (num(a.member, "termsAndConditionsAcceptanceDateMs") == 0) return "TERMS_AND_CONDITIONS_NOT_ACCEPTED";
        if (a.open.size() + n > num(cs, "numberOfConcurrentBikes")) return a.open.isEmpty() ? "MAX_RENTALS_REACHED" : "RENTAL_ALREADY_IN_PROGRESS";
        if (!a.closed.isEmpty() && num(a.closed.get(0).json, "ed") + num(cs, "minimumDelayBetweenRentalsMs") > System.currentTimeMillis())
            return "MINIMUM_WAIT_TIME_BETWEEN_RENTALS";
        return null;
    }

    private Rental openRental(Account a, JsonObject bike, String station, double lat, double lon) {
        long now = System.currentTimeMillis();
        JsonObject o = json("rentalId", s.nextId("R"), "ss", station, "sd", now, "ti", s.taxesIncluded(), "ov", false,
                "bike", json("displayedNumber", str(bike, "id")), "feesStartDateMs", now + FREE_RIDE_MS);
        Rental r = new Rental(o, bike, lat, lon);
        a.open.add(r);
        return r;
    }

    private Reply rideCode(Account a, JsonObject req) {
        JsonArray rentals = new JsonArray();
        JsonElement stationId = req.get("stationId");
        JsonObject st = stationId == null || stationId.isJsonNull() ? null : s.stations.get(stationId.getAsString());
        for (JsonElement e : array(req, "subscriptions")) {
            JsonObject sub = e.getAsJsonObject();
            String subId = str(sub, "id");
            long wanted = Math.max(1, num(sub, "numberOfBikes"));
            List<JsonObject> free = new ArrayList<>();
            if (st != null) for (JsonElement b : st.getAsJsonArray("bikes")) if (StubState.usable(b.getAsJsonObject())) free.add(b.getAsJsonObject());
            String refusal = rentalRefusal(a, subId, wanted);
            if (refusal == null) refusal = st == null ? "NOT_FOUND" : !bool(st, "installed") || !bool(st, "renting") ? "STATION_OUT_OF_SERVICE"
                    : free.isEmpty() ? "NO_BIKE_AVAILABLE" : null;
            if (refusal != null) {
                rentals.add(json("result", "r", "errors", arr(refusal), "subscription", json("id", subId), "rentalPin", json()));
                continue;
            }
            int count = (int) Math.min(wanted, free.size());
            StringBuilder pin = new StringBuilder();
            for (int i = 0; i < 5; i++) pin.append(1 + random.nextInt(3));
            // the member keys the code in at the dock, which releases the bikes
            for (int i = 0; i < count; i++) {
                st.getAsJsonArray("bikes").remove(free.get(i));
                openRental(a, free.get(i), str(st, "id"), num2(st, "lat"), num2(st, "lon"));
            }
            rentals.add(json("result", "a", "errors", arr(), "subscription", json("id", subId),
                    "rentalPin", json("pin", pin.toString(), "pinDurationMs", "300000", "eligibleBikeCount", count)));
        }
        return ok(json("rentals", rentals));
    }

    private Reply flexRent(Account a, JsonObject req) {
        String number = str(req, "displayNumber");
        if (number == null) number = str(req, "nfcTagNumber");
        String refusal = rentalRefusal(a, null, 1);
        if (refusal != null) throw new Violation(refusal, "subscription");
        for (Account other : s.accounts.values()) for (Rental r : other.open)
            if (Objects.equals(number, str(r.bike, "id"))) throw new Violation("BIKE_IN_RENTAL", "displayNumber");
        for (JsonObject b : s.dockless) {
            if (!Objects.equals(number, str(b, "id"))) continue;
            if (!StubState.usable(b)) throw new Violation("UNCOMMISSIONED_BIKE", "displayNumber");
            s.dockless.remove(b);
            return ok(json("rentalId", str(openRental(a, b, null, num2(b, "lat"), num2(b, "lon")).json, "rentalId")));
        }
        throw new Violation("NOT_FOUND", "displayNumber");
    }

    private Rental rentalOf(Account a, String id) {
        for (List<Rental> list : List.of(a.open, a.closed)) for (Rental r : list) if (r.json.get("rentalId").getAsString().equals(id)) return r;
        return null;
    }

    private Reply rentalLocations(Account a, JsonObject req) {
        Rental r = rentalOf(a, str(req, "rentalId"));
        if (r == null) throw new Violation("NOT_FOUND", "rentalId");
        JsonArray incoming = array(req, "locations");
        for (JsonArray path : r.locations) for (JsonElement known : path) for (JsonElement l : incoming)
            if (known.getAsJsonArray().get(3).equals(l.getAsJsonArray().get(3))) throw new Violation("DUPLICATE", "locations");
        r.locations.add(incoming);
        return ok();
    }

    private Reply bikeDefect(Account a, String rentalId) {
        Rental r = rentalOf(a, rentalId);
        if (r == null) throw new Violation("BIKE_DEFECTIVE_INVALID_MEMBER", "rentalId");
        if (a.open.contains(r)) throw new Violation("BIKE_DEFECTIVE_RENTAL_IN_PROGRESS", "rentalId");
        long maxDelay = num(obj(s.config.getAsJsonObject("keyValues"), "MOBILE_RENTAL"), "mobileMaxDelayBetweenBikeDefectAndBikeInMs");
        long now = System.currentTimeMillis();
        if (now - num(r.json, "ed") > maxDelay) throw new Violation("ERROR_BIKE_DEFECTIVE_MAX_DELAY", "rentalId");
        if (r.defectReported) throw new Violation("DUPLICATE", "rentalId");
        r.defectReported = true;
        r.bike.addProperty("disabled", true);
        JsonArray end = array(r.json, "endLocation");
        return ok(json("reportDateMs", now, "displayedNumber", str(r.bike, "id"), "electricPedalAssist", bool(r.bike, "pedal_assist"),
                "rentalId", rentalId, "smart", bool(r.bike, "lockable"), "stationNumber", Objects.requireNonNullElse(r.endStation, ""),
                "location", end));
    }

    // ---- directions ----

    private record Point(String type, String id, String name, double lat, double lon) {
        JsonObject json() { return StubState.json("type", type, "coordinates", StubState.json("long", lon, "lat", lat), "id", id, "name", name); }
        double to(Point o) { return StubState.distance(lat, lon, o.lat, o.lon); }
    }

    private Point stationPoint(JsonObject st) { return new Point("station", str(st, "id"), str(st, "name"), num2(st, "lat"), num2(st, "lon")); }

    /** The nearest station to p that can hand out a bike (or take one back). */
    private JsonObject nearest(Point p, boolean forBike) {
        JsonObject best = null;
        for (JsonObject st : s.stations.values()) {
            JsonObject v = s.stationView(st);
            boolean fits = forBike ? bool(v, "renting") && num(v, "bikes_available") > 0 : bool(v, "returning") && num(v, "docks_available") > 0;
            if (fits && bool(v, "installed") && (best == null || p.to(stationPoint(st)) < p.to(stationPoint(best)))) best = st;
        }
        return best;
    }

    private static Reply directionsError(String error) {
        return new Reply(400, json("error", error, "violations", arr(), "message", error).toString());
    }

    private Reply directions(Req r) {
        for (String k : new String[]{"startType", "startLat", "startLon", "endType", "endLat", "endLon"})
            if (r.q(k) == null || r.q(k).isBlank()) return directionsError("MISSING_QUERY_PARAMS");
        Point start = new Point(r.q("startType"), r.q("startId"), r.q("startName"), Double.parseDouble(r.q("startLat")), Double.parseDouble(r.q("startLon")));
        Point end = new Point(r.q("endType"), r.q("endId"), r.q("endName"), Double.parseDouble(r.q("endLat")), Double.parseDouble(r.q("endLon")));
        if (start.to(end) < 1) return directionsError("START_EQUALS_END");
        String riding = r.q("openRideType");
        boolean smart = false;
        Point pick = null, drop;
        if (riding == null || riding.isBlank()) {
            JsonObject st = "station".equals(start.type()) ? s.stations.get(start.id()) : nearest(start, true);
            if ("station".equals(start.type()) && (st == null || s.stationView(st).get("bikes_available").getAsInt() == 0)) return directionsError("START_STATION_UNAVAILABLE");
            pick = st == null ? null : stationPoint(st);
            if ("true".equals(r.q("isSmartBikesEnabled")) && !"station".equals(start.type())) for (JsonObject b : s.dockless) {
                Point bp = new Point("smartbike", str(b, "id"), str(b, "id"), num2(b, "lat"), num2(b, "lon"));
                if (StubState.usable(b) && (pick == null || start.to(bp) < start.to(pick))) { pick = bp; smart = true; }
            }
            if (pick == null) return directionsError(smart ? "NO_SMART_BIKES_AVAILABLE" : "NO_STATIONS_AVAILABLE");
        }
        if (smart || "lockable".equals(riding)) drop = null;
        else {
            JsonObject st = "station".equals(end.type()) ? s.stations.get(end.id()) : nearest(end, false);
            if ("station".equals(end.type()) && (st == null || s.stationView(st).get("docks_available").getAsInt() == 0)) return directionsError("END_STATION_UNAVAILABLE");
            if (st == null) return directionsError("NO_STATIONS_AVAILABLE");
            drop = stationPoint(st);
            if (pick != null && pick.id().equals(drop.id())) return directionsError("station".equals(start.type()) && "station".equals(end.type()) ? "START_EQUALS_END" : "CLOSEST_STATIONS_ARE_EQUAL");
        }
        JsonArray waypoints = "station".equals(start.type()) && pick != null ? new JsonArray() : arr(start.json()), steps = arr(json("turnType", "depart", "distance", 0, "description", "Start at " + start.name()));
        JsonArray routes = new JsonArray();
        double[] total = new double[2];
        Point from = start;
        if (pick != null) {
            if (!"station".equals(start.type())) leg(routes, steps, total, start, pick, "walking");
            waypoints.add(pick.json());
            steps.add(json("turnType", smart ? "get smart bike" : "get bike", "distance", 0, "description", "Take a bike at " + pick.name()));
            from = pick;
        }
        Point rideEnd = drop == null ? end : drop;
        leg(routes, steps, total, from, rideEnd, "cycling");
        if (drop != null) {
            waypoints.add(drop.json());
            steps.add(json("turnType", "return bike", "distance", 0, "description", "Return the bike at " + drop.name()));
            if (!"station".equals(end.type())) leg(routes, steps, total, drop, end, "walking");
        }
        if (!"station".equals(end.type()) || drop == null) waypoints.add(end.json());
        steps.add(json("turnType", "arrive", "distance", 0, "description", "Arrive at " + end.name()));
        JsonArray warnings = new JsonArray();
        for (JsonElement leg : routes)
            if ("cycling".equals(str(leg.getAsJsonObject(), "directionType")) && num2(leg.getAsJsonObject(), "duration") > FREE_RIDE_MS / 1000) warnings.add("LONG_TRIP_WARNING");
        return ok(json("waypoints", waypoints, "duration", total[0], "distance", total[1], "steps", steps, "routes", routes,
                "warnings", warnings, "isSmartBikeRide", smart));
    }

    private static void leg(JsonArray routes, JsonArray steps, double[] total, Point a, Point b, String mode) {
        double meters = a.to(b), seconds = Math.round(meters / ("cycling".equals(mode) ? 4.2 : 1.4));
        routes.add(json("duration", seconds, "distance", meters, "directionType", mode,
                "geometry", json("type", "LineString", "coordinates", arr(arr(a.lon(), a.lat()), arr(b.lon(), b.lat())))));
        steps.add(json("turnType", "straight", "distance", meters, "description", ("cycling".equals(mode) ? "Ride" : "Walk") + " to " + b.name()));
        total[0] += seconds;
        total[1] += meters;
    }
}
