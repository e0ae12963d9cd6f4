// Stand-in for the Mapbox maps SDK entry point (the native map renderer cannot load here).
package com.mapbox.mapboxsdk;

import android.content.Context;

public class Mapbox {
    private static Mapbox instance;

    private final String accessToken;

    private Mapbox(String accessToken) {
        this.accessToken = accessToken;
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) instance = new Mapbox(accessToken);
        return instance;
    }
}
