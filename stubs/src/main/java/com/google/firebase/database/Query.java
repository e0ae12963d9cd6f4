// Stand-in for Firebase Realtime Database queries (not served here); see FirebaseDatabase.
package com.google.firebase.database;

public class Query {
    final FirebaseDatabase database;
    final String path;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        // This listener is answered at once on the caller's thread; Firebase answers later, on the
        // main thread.
        listener.onDataChange(database.snapshot(path));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        listener.onDataChange(database.snapshot(path));
        return listener;
    }
}
