// Stand-in for Crashlytics core (not served here): logs go to the Android log only.
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {
    private String userName;
    private String userIdentifier;

    public void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public void setUserName(String name) {
        userName = name;
    }

    public void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }
}
