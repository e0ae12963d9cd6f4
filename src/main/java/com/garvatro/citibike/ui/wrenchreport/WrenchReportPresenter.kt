/*
 * Drives the screen for reporting a defective bike from the member's latest finished rental. On
 * creation it loads the config once, fetches the latest closed rental and tells the view to show
 * that ride, show success if it was already reported, or show that there is none. reportBike sends
 * the defect report for the stored rental and keeps the response. reportBikeDetails then fills a
 * details URL template from that response and member data. onDestroyView clears the view
 * reference, so every callback reaches the view through a null-safe call.
 */
package com.garvatro.citibike.ui.wrenchreport

import android.net.Uri
import android.util.Log
import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.api.model.BikeDefectResponse
import com.garvatro.citibike.api.model.ClosedRental
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.extensions.emptyString
import com.garvatro.citibike.interfaces.ConfigDataProvider
import com.garvatro.citibike.ui.map.ResProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WrenchReportPresenter(private val configDataProvider: ConfigDataProvider,
                            private val interactor: MotivateLayerInteractor,
                            private val resProvider: ResProvider,
                            private val userPreferences: WrenchReportMVP.Model) :
        WrenchReportMVP.Presenter {

    /**
     * Placeholders looked for in the details URL template. reportBikeDetails replaces each
     * occurrence with the matching value.
     */
    companion object {
        val TAG = "WrenchReportPresenter"

        const val EMAIL_TOKEN = "\${email}"
        const val MEMBER_ID_TOKEN = "\${publicAccountNumber}"
        const val RENTAL_ID_TOKEN = "\${rentalId}"
        const val DEFECT_DATE_TOKEN = "\${defectDate}"
        const val DEFECT_TIME_TOKEN = "\${defectTime}"
        const val BIKE_NUMBER_TOKEN = "\${bikeNumber}"
        const val STATION_NUMBER_TOKEN = "\${defectStationNumber}"
        const val LATITUDE_TOKEN = "\${latitude}"
        const val LONGITUDE_TOKEN = "\${longitude}"
        const val SMART_TOKEN = "\${smart}"
        const val E_BIKE_TOKEN = "\${electricPedalAssist}"
    }

    var view: WrenchReportMVP.View? = null
    /**
     * Set by subscribe and read by reportBike. While it is null, reporting shows a generic error
     * and sends no request.
     */
    private var lastClosedRental: ClosedRental? = null
    /**
     * Set only by a successful reportBike. reportBikeDetails does nothing while it is null,
     * including when the screen reopens on an already reported ride.
     */
    private var bikeDefectResponse: BikeDefectResponse? = null

    override fun onCreateView(view: MVP.View) {
        // The cast throws if the given view is not a WrenchReportMVP.View.
        this.view = view as WrenchReportMVP.View
        subscribe()
    }

    private fun subscribe() {
        // Only the first config emission is used before the closed-rental request runs, and the
        // first entry of the returned list becomes the ride shown. A null rentals object or list
        // maps to null and ends in showNoLastRide. An empty list makes get(0) throw, which reaches
        // the error handler with the same result.
        configDataProvider.getConfig(false)
                .first()
                .flatMap { interactor.getClosedRentals(0, 1) }
                .map { it.rentals?.rentalsList?.get(0) }
                // If we fail, this probably means there's no rental available
                .subscribe({
                    it?.let {
                        this.lastClosedRental = it

                        // Don't show the last ride if we've reported something for it
                        val isReported = it.rentalId == userPreferences.getLastWrenchReportRentalId()
                        // The stored id is written only after a successful report, so an already
                        // reported rental goes straight to the success state. The flag tells the
                        // view whether a details URL is configured.
                        when (isReported) {
                            false -> view?.showLastRide(it)
                            true -> view?.showSuccess(resProvider.wrenchReportUrl.isNotEmpty())
                        }
                    } ?: view?.showNoLastRide()
                }, {
                    view?.showNoLastRide()
                })
    }

    override fun reportBike() {
        lastClosedRental?.rentalId?.let { rentalId ->
            interactor.bikeDefect(rentalId)
                    .subscribe({
                        bikeDefectResponse = it
                        // Storing this id makes subscribe show success instead of this ride the
                        // next time the screen opens.
                        userPreferences.setLastWrenchReportRentalId(it.rentalId)
                        view?.showSuccess(resProvider.wrenchReportUrl.isNotEmpty())
                    }, {
                        // Only the max-delay violation code gets its own message, carrying the
                        // configured delay in milliseconds. Any other failure shows a generic
                        // error, and every failure is logged.
                        when (it) {
                            is PolarisException -> when (it.violationCode) {
                                "ERROR_BIKE_DEFECTIVE_MAX_DELAY" -> {
                                    view?.showMaxDelay(configDataProvider.getMobileMaxDelayBetweenBikeDefectAndBikeInMs())
                                }
                                else -> {
                                    view?.showGenericError()
                                }
                            }
                            else -> {
                                view?.showGenericError()
                            }
                        }
                        Log.e(WrenchReportPresenter.TAG, "Failed to report a defective bike", it)
                    })
        } ?: view?.showGenericError()
    }

    override fun reportBikeDetails() {
        val detailsUrl = resProvider.wrenchReportUrl
        bikeDefectResponse?.let { response ->
            if (detailsUrl.isNotEmpty()) {
                // Only the email goes through Uri.encode, and the other values are inserted
                // unchanged. Date and time use the device's default time zone. Index 0 of location
                // fills the longitude token and index 1 the latitude token, so [-73.99, 40.75]
                // puts 40.75 in place of the latitude token.
                val formattedUrl = detailsUrl.replace(MEMBER_ID_TOKEN, userPreferences.getMemberId() ?: emptyString())
                        .replace(EMAIL_TOKEN, Uri.encode(userPreferences.getMember()?.email ?: emptyString()))
                        .replace(RENTAL_ID_TOKEN, response.rentalId)
                        .replace(
                                DEFECT_DATE_TOKEN,
                                SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(response.reportDateMs)))
                        .replace(
                                DEFECT_TIME_TOKEN,
                                SimpleDateFormat("HH:mm", Locale.US).format(Date(response.reportDateMs)))

                        // Bike info
                        .replace(BIKE_NUMBER_TOKEN, response.displayedNumber)
                        .replace(STATION_NUMBER_TOKEN, response.stationNumber)
                        .replace(LATITUDE_TOKEN, response.location[1].toFloat().toString())
                        .replace(LONGITUDE_TOKEN, response.location[0].toFloat().toString())
                        .replace(SMART_TOKEN, response.smart.toString())
                        .replace(E_BIKE_TOKEN, response.electricPedalAssist.toString())

                view?.showReportBikeDetails(formattedUrl)
            }
        }
    }

    override fun onDestroyView() {
        view = null
    }
}
