/*
 * Runs the flow for renting a bike entered by number. It validates the number, may show a one-time
 * fee warning, looks up the bike, checks the user's location against it, requests the rental and
 * then polls until an open rental appears. The lookup and rental streams are held in one
 * CompositeSubscription, which also serves as a busy flag: rentFlexBike returns early while it
 * holds anything. The success, timeout and error handlers clear it. The view is attached in
 * onCreateView and detached in onDestroyView, and view calls go through a nullable reference, so
 * results arriving after detach are dropped.
 */
package com.garvatro.citibike.ui.smartbike

import com.garvatro.citibike.MVP
import com.garvatro.citibike.R
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.api.model.Location
import com.garvatro.citibike.api.model.OpenRental
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.constants.AppConsts
import com.garvatro.citibike.data.MapDataProvider
import com.garvatro.citibike.helpers.LocationHelper
import com.garvatro.citibike.interfaces.ConfigDataProvider
import com.garvatro.citibike.models.Bike
import com.garvatro.citibike.models.Config
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.main.RideDataProvider
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.utils.PriceUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import kotlin.Pair

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class SmartBikePresenter(val model: SmartBikeMVP.Model,
                         val motivateLayerInteractor: MotivateLayerInteractor,
                         val rideDataProvider: RideDataProvider,
                         val locationController: LocationController,
                         val locationHelper: LocationHelper,
                         var mapDataProvider: MapDataProvider,
                         val firebaseRemoteConfig: FirebaseRemoteConfig,
                         var userPreferences: UserPreferences,
                         var configDataProvider: ConfigDataProvider) : SmartBikeMVP.Presenter {

    var view: SmartBikeMVP.View? = null
    /**
     * Holds the bike lookup and the rental chain. The dockless alert zip is never added here, so
     * it neither blocks a new rental nor is cancelled by clear.
     */
    val subscription = CompositeSubscription()

    override fun onCreateView(view: MVP.View) {
        this.view = view as SmartBikeMVP.View?
    }

    /**
     * clear cancels in-flight streams but keeps the CompositeSubscription usable, so a later view
     * can start a new rental.
     */
    override fun onDestroyView() {
        view = null
        subscription.clear()
    }

    override fun rentFlexBike(number: String) {

        // Ignores repeated requests while a lookup or rental is still in flight.
        if (subscription.hasSubscriptions())
            return

        // Only a five-digit bike number is accepted
        if (number.length == SmartBikeActivity.SMART_BIKE_NUMBER_LENGTH && number.all { Character.isDigit(it) }) {

            // The flag is set before the asynchronous check, so the alert is attempted only once
            // even if the config or station lookup fails or the fee turns out to be zero.
            if (!userPreferences.getDocklessBikeAlertShown()) {
                userPreferences.setDocklessBikeAlertShown(true)
                // Pairs the freshly fetched config with the string resource chosen by whether
                // virtual station areas exist.
                Observable.zip(configDataProvider.getConfig(true), mapDataProvider.hasVirtualStations(),
                        { config: Config, hasVirtualStationAreas: Boolean ->
                            Pair(config, when {
                                hasVirtualStationAreas -> R.string.virtual_station_fee_warning
                                else -> R.string.smartbike_service_area_fee_warning
                            })
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ pair: Pair<Config, Int> ->
                            if (pair.first.keyValues.outsideServiceAreaFee != 0) {
                                // A zero fee shows no alert; otherwise the fee is formatted with
                                // the config currency and shown with the chosen warning text.
                                val priceStringWithMaybeDecimal = PriceUtils.getPriceStringWithMaybeDecimal(pair.first.keyValues.outsideServiceAreaFee, pair.first.keyValues.currency.toString())

                                view?.showDocklessAlert(pair.second, priceStringWithMaybeDecimal)
                            }
                        }, {})
            }

            // Any lookup error is reported as a disconnected bike, and clearing first lets the
            // user try again.
            val sub = mapDataProvider.getBikeById(number)
                    .subscribe({ bike ->
                        continueRentBike(bike)
                    }, {
                        subscription.clear()
                        view?.showError(PolarisException.makeViolationException("BIKE_DISCONNECTED").withTag("SMART_BIKE"))
                    })

            subscription.add(sub)
        } else {
            // Input of the wrong length or with non-digit characters is reported as an unknown
            // error.
            view?.showError(PolarisException.makeUnknownException().withTag("SMART_BIKE"))
        }
    }

    /**
     * Shows progress, then chains these steps: last location, distance check against the bike,
     * rental request, and polling for the open ride for AppConsts.SMART_BIKE_RENTAL_TIMEOUT
     * seconds, converted to milliseconds. Empty polling results are filtered out, so only a found
     * rental reaches showSuccessMessage.
     */
    private fun continueRentBike(bike: Bike) {
        view?.showProgress(true)

        val maxDistance = firebaseRemoteConfig.getLong("SmartbikeUnlockDistanceMeters")
        // A failed location lookup continues with null instead of aborting, which leaves the
        // outcome to checkLocation.
        val sub = locationController.getLastLocation().onErrorResumeNext(Observable.just(null))
                .flatMap { latLng ->
                    Observable.just(locationHelper.checkLocation(latLng, bike, maxDistance))
                }
                .flatMap { latLng -> motivateLayerInteractor.flexRentWithNfcOrDisplayNumber(bike.id, Location.fromLatLng(latLng)) }
                .flatMap { response ->
                    rideDataProvider.getOpenRidePolling(System.currentTimeMillis(), TimeUnit.SECONDS.toMillis(AppConsts.SMART_BIKE_RENTAL_TIMEOUT),
                            response.rentalId)
                }
                .filter { rentals: List<OpenRental> -> !rentals.isEmpty() }
                .subscribe({ showSuccessMessage() },
                        { throwable ->
                            when (throwable) {
                                is TimeoutException -> showSmartBikeUnlockTimeout()
                                is PolarisException -> showError(throwable.withTag("SMART_BIKE"))
                                else -> showError(PolarisException.makeUnknownException().withTag("SMART_BIKE"))
                            }
                        })

        // Keeps rentFlexBike blocked until a success, timeout or error handler clears the
        // subscription.
        subscription.add(sub)
    }

    /**
     * Clearing first unsubscribes the polling stream and re-enables rentFlexBike before progress
     * is hidden.
     */
    private fun showSuccessMessage() {
        subscription.clear()
        view?.showProgress(false)
        view?.showSuccessMessage()
    }

    private fun showSmartBikeUnlockTimeout() {
        subscription.clear()
        view?.showProgress(false)
        view?.showSmartBikeUnlockTimeout()
    }

    /**
     * Non-Polaris errors arrive here already replaced by an unknown exception tagged SMART_BIKE.
     */
    private fun showError(throwable: PolarisException) {
        subscription.clear()
        view?.showProgress(false)
        view?.showError(throwable)
    }

}
