// Stand-in for Firebase Realtime Database errors (not served here). The in-memory tree never
// cancels a listener, so nothing here makes one.
package com.google.firebase.database;

public class DatabaseError {
    private final int code;
    private final String message;

    public DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
