/*
 * Builds a GeneralAnalyticsControllerImpl from four injected providers: an MParticleController, a
 * FirebaseEventHelper, a LocationController and SignUpPreferences. Nothing is resolved at
 * construction. Each get() asks every provider once, in constructor-parameter order, and returns a
 * new controller built from those values.
 */
package com.garvatro.citibike.helpers;

import com.garvatro.citibike.helpers.analytics.FirebaseEventHelper;
import com.garvatro.citibike.prefs.SignUpPreferences;
import com.garvatro.citibike.ui.map.LocationController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralAnalyticsControllerImpl_Factory implements Factory<GeneralAnalyticsControllerImpl> {
    /**
     * Providers are held rather than instances, so scoping and creation are left to the graph.
     * Each one is read only inside get().
     */
    private final Provider<MParticleController> mParticleControllerProvider;

    private final Provider<FirebaseEventHelper> firebaseEventHelperProvider;

    private final Provider<LocationController> locationControllerProvider;

    private final Provider<SignUpPreferences> signUpPreferencesProvider;

    public GeneralAnalyticsControllerImpl_Factory(Provider<MParticleController> mParticleControllerProvider, Provider<FirebaseEventHelper> firebaseEventHelperProvider, Provider<LocationController> locationControllerProvider, Provider<SignUpPreferences> signUpPreferencesProvider) {  
        this.mParticleControllerProvider = mParticleControllerProvider;
        this.firebaseEventHelperProvider = firebaseEventHelperProvider;
        this.locationControllerProvider = locationControllerProvider;
        this.signUpPreferencesProvider = signUpPreferencesProvider;
    }

    @Override 
    public GeneralAnalyticsControllerImpl get() {  
        // A fresh controller is created on every call, so any sharing of one instance has to come
        // from a scope applied outside this factory.
        return new GeneralAnalyticsControllerImpl(mParticleControllerProvider.get(), firebaseEventHelperProvider.get(), locationControllerProvider.get(), signUpPreferencesProvider.get());
    }

    /**
     * This does the same as the constructor and serves as the static entry point for wiring code.
     */
    public static Factory<GeneralAnalyticsControllerImpl> create(Provider<MParticleController> mParticleControllerProvider, Provider<FirebaseEventHelper> firebaseEventHelperProvider, Provider<LocationController> locationControllerProvider, Provider<SignUpPreferences> signUpPreferencesProvider) {  
        return new GeneralAnalyticsControllerImpl_Factory(mParticleControllerProvider, firebaseEventHelperProvider, locationControllerProvider, signUpPreferencesProvider);
    }
}
