/*
 * Builds a custom event under one fixed name, whose single attribute uses the caller's value as
 * its key and the id as its value.
 */
package com.garvatro.citibike.models.fabricevent;

import com.crashlytics.android.answers.CustomEvent;

public class FirebaseEvent extends CustomEvent {

    private static final String FIREBASE_EVENT = "Firebase event";

    public FirebaseEvent(String value, String firebaseId) {
        super(FIREBASE_EVENT);
        putCustomAttribute(value, firebaseId);
    }
}
