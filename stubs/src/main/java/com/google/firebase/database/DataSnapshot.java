// Stand-in for Firebase Realtime Database snapshots (not served here): a copy of one node of the
// in-memory tree, converted to classes through Gson.
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        return convert(valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> typeIndicator) {
        Type type = ((ParameterizedType) typeIndicator.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return convert(type);
    }

    private <T> T convert(Type type) {
        if (value == null) return null;
        try {
            return FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(value), type);
        } catch (RuntimeException e) {
            throw new DatabaseException("Failed to convert value at " + key + " to " + type, e);
        }
    }
}
