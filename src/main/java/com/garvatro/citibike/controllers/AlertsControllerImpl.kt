/*
 * Fetches system alerts from the backend for the user's last known location, passing along the
 * alerts the user has already seen, and emits just one alert.
 */
package com.garvatro.citibike.controllers

import com.garvatro.citibike.api.model.Alert
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.controllers.interfaces.AlertsController
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.map.LocationController
import rx.Observable

/**
 * Ask backend API for alerts
 */
class AlertsControllerImpl(
        private val locationController: LocationController,
        private val userPreferences: UserPreferences,
        private val apiInteractor: MotivateLayerInteractor
) : AlertsController {
    /**
     * A location error is swallowed and the request goes out with a null location. A missing
     * response body yields no alerts. first() then errors if the list is empty.
     */
    override fun alertsObservable(): Observable<Alert> = locationController.getLastLocation()
            .onErrorResumeNext { Observable.just(null) }
            .flatMap { location ->
                apiInteractor.alerts(location, userPreferences.getSystemAlertSeen())
            }
            .flatMapIterable { response -> response.body()?.alerts ?: emptyList() }
            .first()
}
