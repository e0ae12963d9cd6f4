/*
 * Finds the first organic takeover the user should see. Each emission of remoteConfigObservable
 * triggers a fresh read of the configured takeover names, which are split on commas. Names the
 * user has already seen are blanked. Each name is then fetched as a takeover, and a takeover is
 * kept only if it has no zone or the last known location lies inside its zone. Rejected entries
 * travel on as blank placeholders instead of being removed, and the final name check skips them.
 */
package com.garvatro.citibike.controllers.takeover

import com.garvatro.citibike.api.firebase.FirebaseInteractor
import com.garvatro.citibike.extensions.emptyString
import com.garvatro.citibike.models.TakeOver
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.utils.StringUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import rx.Observable

/**
 * Remote config key holding the comma-separated takeover names. A missing value becomes an empty
 * string, and split turns that into a single empty name.
 */
private const val ACTIVE_TAKEOVERS_FIREBASE = "ActiveOrganicTakeovers"

class TakeOverControllerImpl(
        private val userPreferences: UserPreferences,
        private val locationController: LocationController,
        private val remoteConfig: FirebaseRemoteConfig,
        private val firebaseInteractor: FirebaseInteractor) : TakeOverController {

    /**
     * The stream stops after the first takeover whose name is not blank. If the upstream completes
     * with no such takeover, first signals NoSuchElementException.
     */
    override fun takeOverObservable() = firebaseInteractor.remoteConfigObservable
        .flatMap { fetchActiveTakeOverNames() }
        .map { filterInvalidOrSeenTakeOver(it) }
        .flatMap { firebaseInteractor.fetchTakeOver(it) }
        .flatMap { filterTakeOverWithInvalidZone(it) }
        .first { it.name.isNotBlank() }

    private fun fetchActiveTakeOverNames() = Observable.from(StringUtils.nullToEmpty(
        remoteConfig.getString(ACTIVE_TAKEOVERS_FIREBASE)).split(","))

    /**
     * A seen name is replaced by an empty string rather than filtered out, so it still flows into
     * fetchTakeOver.
     */
    private fun filterInvalidOrSeenTakeOver(takeOverToCheck: String) =
        when(userPreferences.isOrganicTakeOverSeen(takeOverToCheck)) {
            true -> emptyString()
            else -> takeOverToCheck
        }

    private fun filterTakeOverWithInvalidZone(takeOverToCheck: TakeOver) =
        if (takeOverToCheck.zone_id.isBlank())
            /**
             * A takeover with a blank zone_id passes whatever the user's location is.
             */
            Observable.just(takeOverToCheck)
        else
            checkIfInZone(takeOverToCheck)

    // Emits an empty takeover when the last known location lies outside the zone
    private fun checkIfInZone(takeOverToCheck: TakeOver): Observable<TakeOver> =
        Observable.zip(
            firebaseInteractor.fetchZone(takeOverToCheck.zone_id).map { it.toLatLngBounds() },
            locationController.getLastLocation().onErrorResumeNext { Observable.just(null) },
            { bounds, latLng -> when (latLng != null && bounds.contains(latLng)) {
                // A failed location lookup is turned into null, so it gives the same empty
                // TakeOver as a location outside the bounds.
                true -> takeOverToCheck
                else -> TakeOver()
            } })
}
