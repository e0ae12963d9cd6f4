/*
 * Robolectric shadow that makes both availability checks return ConnectionResult.SUCCESS whatever
 * context or minimum version is passed, so code that needs Play services takes its available path
 * in tests.
 */
package com.garvatro.citibike

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The Robolectric device has Google Play services installed (robolectric.properties). */
@Implements(GoogleApiAvailability::class)
class ShadowGoogleApiAvailability {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS
}
