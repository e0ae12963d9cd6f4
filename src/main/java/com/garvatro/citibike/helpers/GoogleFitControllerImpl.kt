/*
 * Writes a finished rental to Google Fit as a biking session. logRide builds a display name from
 * the app name and, when both are known, the start and end stations. It puts that name, the
 * rental's id and its times into a Session, then sends an insert request to the Fit sessions
 * client. The insert runs asynchronously, so logRide returns before it finishes. The outcome is
 * only logged and is never reported to the caller.
 */
package com.garvatro.citibike.helpers

import android.content.Context
import android.util.Log

import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.ClosedRental
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessActivities
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.SessionInsertRequest

import java.util.concurrent.TimeUnit

class GoogleFitControllerImpl(private val context: Context) : GoogleFitController {

    override fun logRide(closedRental: ClosedRental) {

        val startDate = closedRental.startDate
        val endDate = closedRental.endDate

        val startStation = closedRental.startStation
        val endStation = closedRental.endStation

        // The longer name is used only when both station names are non-null and non-empty. For
        // example, a missing end station falls back to the name that holds only the app name.
        val rideName = if (startStation.isNullOrEmpty() || endStation.isNullOrEmpty())
            context.getString(R.string.google_fit_ride_name, context.getString(R.string.app_name))
        else
            context.getString(
                R.string.google_fit_ride_name_with_stations,
                context.getString(R.string.app_name),
                closedRental.startStation,
                closedRental.endStation
            )

        // The rental id becomes the session identifier, and the start and end dates are read as
        // epoch milliseconds.
        val session = Session.Builder()
            .setName(rideName)
            .setIdentifier(closedRental.rentalId)
            .setActivity(FitnessActivities.BIKING)
            .setStartTime(startDate, TimeUnit.MILLISECONDS)
            .setEndTime(endDate, TimeUnit.MILLISECONDS)
            .build()

        val insertRequest = SessionInsertRequest.Builder()
            .setSession(session)
            .build()

        Log.i(TAG, "Inserting the session in the History API")

        // Uses the signed-in account for the fitness read-write scope. logRide itself never asks
        // the user for that permission.
        val account = GoogleSignIn.getAccountForScopes(context, Scope(Scopes.FITNESS_ACTIVITY_READ_WRITE))

        Fitness.getSessionsClient(context, account)
            .insertSession(insertRequest)
            .addOnSuccessListener {
                Log.i(TAG, "Session insert was successful!")
            }
            .addOnFailureListener { exception ->
                Log.i(TAG, "There was a problem inserting the session: " + exception.localizedMessage)
            }
    }

    companion object {

        private val TAG = "GoogleFitController"
    }
}
