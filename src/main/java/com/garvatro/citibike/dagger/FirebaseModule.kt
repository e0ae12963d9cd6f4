/*
 * Supplies Firebase Remote Config, Realtime Database and Auth from their getInstance() entry
 * points, then combines them with UserPreferences into a FirebaseInteractor. Because getInstance()
 * returns the default app's shared instance, these unscoped providers still hand out the same
 * Firebase objects everywhere.
 */
package com.garvatro.citibike.dagger

import com.garvatro.citibike.api.firebase.FirebaseInteractor
import com.garvatro.citibike.api.firebase.FirebaseInteractorImpl
import com.garvatro.citibike.prefs.UserPreferences
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.Module
import dagger.Provides

@Module
open class FirebaseModule {

    @Provides
    internal fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    @Provides
    internal fun provideFirebaseRemoteConfigSettings(): FirebaseRemoteConfigSettings {
        // Developer mode is off, which keeps Remote Config's normal fetch throttling wherever
        // these settings are applied.
        return FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build()
    }

    @Provides
    internal fun provideDatabase() = FirebaseDatabase.getInstance()

    @Provides
    internal fun provideFirebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()

    /**
     * Open, so a subclass of this open module can return a different FirebaseInteractor; the
     * nullable database parameter accepts provideDatabase's value, whose Java platform type Dagger
     * sees as FirebaseDatabase.
     */
    @Provides
    internal open fun provideFirebaseInteractor(
            firebaseRemoteConfig: FirebaseRemoteConfig,
            database: FirebaseDatabase?,
            firebaseAuth: FirebaseAuth,
            userPreferences: UserPreferences): FirebaseInteractor =
            FirebaseInteractorImpl(firebaseRemoteConfig, database, firebaseAuth, userPreferences)
}
