/*
 * Builds a TelemetryHelper from an Android Context and MapPreferences, both pulled from providers
 * on each get(). Every call returns a new helper, and create() just stores the two providers.
 */
package com.garvatro.citibike.helpers;

import android.content.Context;

import com.garvatro.citibike.prefs.MapPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TelemetryHelper_Factory implements Factory<TelemetryHelper> {
    private final Provider<Context> contextProvider;

    private final Provider<MapPreferences> mapPreferencesProvider;

    public TelemetryHelper_Factory(Provider<Context> contextProvider, Provider<MapPreferences> mapPreferencesProvider) {  
        this.contextProvider = contextProvider;
        this.mapPreferencesProvider = mapPreferencesProvider;
    }

    @Override 
    public TelemetryHelper get() {  
        // The Context is read before MapPreferences, which matches the parameter order of the
        // TelemetryHelper constructor.
        return new TelemetryHelper(contextProvider.get(), mapPreferencesProvider.get());
    }

    public static Factory<TelemetryHelper> create(Provider<Context> contextProvider, Provider<MapPreferences> mapPreferencesProvider) {  
        return new TelemetryHelper_Factory(contextProvider, mapPreferencesProvider);
    }
}
