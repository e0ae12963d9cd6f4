// Stand-in for the Firebase Realtime Database (not served here): one in-memory tree of maps and
// leaf values (Boolean, Long, Double, String, List). Writes through setValue/updateChildren answer
// the listeners at once, on the calling thread. ".info/connected" reads true: the tree is local.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    static final Gson GSON = new Gson();
    private static FirebaseDatabase instance;

    private Object root;
    private final List<Object[]> listeners = new ArrayList<>();

    private FirebaseDatabase() {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("connected", true);
        Map<String, Object> tree = new LinkedHashMap<>();
        tree.put(".info", info);
        root = tree;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    /** Everything is kept in memory already, so there is nothing to switch. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, join("", path));
    }

    static String join(String path, String child) {
        StringBuilder out = new StringBuilder(path);
        for (String part : child.split("/")) {
            if (part.isEmpty()) continue;
            if (out.length() > 0) out.append('/');
            out.append(part);
        }
        return out.toString();
    }

    private static String[] parts(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    synchronized DataSnapshot snapshot(String path) {
        Object node = root;
        for (String part : parts(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        String[] parts = parts(path);
        return new DataSnapshot(parts.length == 0 ? null : parts[parts.length - 1], toTree(GSON.toJsonTree(node)));
    }

    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        Object tree = toTree(GSON.toJsonTree(value));
        synchronized (this) {
            String[] parts = parts(path);
            if (parts.length == 0) {
                // A write to the root replaces the whole tree, .info included, so .info/connected
                // then reads null; in Firebase, .info stays apart from the data.
                root = tree;
            } else {
                if (!(root instanceof Map)) root = new LinkedHashMap<String, Object>();
                List<Map<String, Object>> chain = new ArrayList<>();
                Map<String, Object> node = (Map<String, Object>) root;
                for (int i = 0; i < parts.length - 1; i++) {
                    chain.add(node);
                    Object next = node.get(parts[i]);
                    if (!(next instanceof Map)) {
                        next = new LinkedHashMap<String, Object>();
                        node.put(parts[i], next);
                    }
                    node = (Map<String, Object>) next;
                }
                if (tree == null) node.remove(parts[parts.length - 1]);
                else node.put(parts[parts.length - 1], tree);
                // Firebase keeps no empty nodes.
                for (int i = chain.size() - 1; i >= 0 && node.isEmpty(); i--) {
                    chain.get(i).remove(parts[i]);
                    node = chain.get(i);
                }
            }
        }
        List<Object[]> toAnswer;
        synchronized (this) {
            toAnswer = new ArrayList<>(listeners);
        }
        for (Object[] entry : toAnswer) {
            String listened = (String) entry[0];
            // Every listener on, above or below the written path is answered, even when its data
            // did not change; Firebase raises value events only on a change.
            if (related(listened, path)) ((ValueEventListener) entry[1]).onDataChange(snapshot(listened));
        }
    }

    private static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    synchronized void addListener(String path, ValueEventListener listener) {
        listeners.add(new Object[] {path, listener});
    }

    private static Object toTree(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> child : ((JsonObject) element).entrySet()) {
                Object value = toTree(child.getValue());
                if (value != null) map.put(child.getKey(), value);
            }
            return map.isEmpty() ? null : map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement child : (JsonArray) element) list.add(toTree(child));
            return list.isEmpty() ? null : list;
        }
        JsonPrimitive primitive = (JsonPrimitive) element;
        if (primitive.isBoolean()) return primitive.getAsBoolean();
        if (primitive.isString()) return primitive.getAsString();
        BigDecimal number = primitive.getAsBigDecimal();
        try {
            return number.longValueExact();
        } catch (ArithmeticException notWhole) {
            return number.doubleValue();
        }
    }
}
