/*
 * Builds a RideCodesHelperImpl from ride-code preferences, user preferences, Firebase Remote
 * Config and a FirebaseInteractor, all held as providers. Each get() reads every provider once, in
 * that order, and returns a new helper. The helper's lifetime is therefore set by whatever scope
 * wraps this factory.
 */
package com.garvatro.citibike.helpers;

import com.garvatro.citibike.api.firebase.FirebaseInteractor;
import com.garvatro.citibike.prefs.RideCodesPreferences;
import com.garvatro.citibike.prefs.UserPreferences;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RideCodesHelperImpl_Factory implements Factory<RideCodesHelperImpl> {
    private final Provider<RideCodesPreferences> rideCodesPreferencesProvider;

    private final Provider<UserPreferences> userPreferencesProvider;

    /**
     * FirebaseRemoteConfig comes from the graph rather than from a static lookup here, so the
     * graph decides which configuration instance the helper reads.
     */
    private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

    private final Provider<FirebaseInteractor> firebaseInteractorProvider;

    public RideCodesHelperImpl_Factory(Provider<RideCodesPreferences> rideCodesPreferencesProvider, Provider<UserPreferences> userPreferencesProvider, Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, Provider<FirebaseInteractor> firebaseInteractorProvider) {  
        this.rideCodesPreferencesProvider = rideCodesPreferencesProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
        this.firebaseInteractorProvider = firebaseInteractorProvider;
    }

    @Override 
    public RideCodesHelperImpl get() {  
        // If any provider throws, no helper is created and the providers after it in the list are
        // not asked.
        return new RideCodesHelperImpl(rideCodesPreferencesProvider.get(), userPreferencesProvider.get(), firebaseRemoteConfigProvider.get(), firebaseInteractorProvider.get());
    }

    /**
     * This only stores the four providers and calls none of them.
     */
    public static Factory<RideCodesHelperImpl> create(Provider<RideCodesPreferences> rideCodesPreferencesProvider, Provider<UserPreferences> userPreferencesProvider, Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, Provider<FirebaseInteractor> firebaseInteractorProvider) {  
        return new RideCodesHelperImpl_Factory(rideCodesPreferencesProvider, userPreferencesProvider, firebaseRemoteConfigProvider, firebaseInteractorProvider);
    }
}
