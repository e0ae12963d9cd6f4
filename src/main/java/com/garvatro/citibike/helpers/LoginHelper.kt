/*
 * Logs a user in with a username, password and the stored device ID, then signs into Firebase with
 * the token from that response. Only when Firebase sign-in succeeds is the login stored in user
 * preferences and an analytics event logged. `login` builds the chain and `signInToFirebase` does
 * the Firebase step. Any error anywhere in the chain triggers `userPreferences.logOut()`.
 */
package com.garvatro.citibike.helpers

import android.content.Context

import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.api.firebase.FirebaseInteractor
import com.garvatro.citibike.api.model.MotivateLayerLoginResponse
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.prefs.UserPreferences
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import rx.Observable
import rx.subscriptions.CompositeSubscription

open class LoginHelper(private val userPreferences: UserPreferences,
                       private val firebaseInteractor: FirebaseInteractor,
                       private val motivateLayerInteractor: MotivateLayerInteractor,
                       private val generalAnalyticsController: GeneralAnalyticsController,
                       private val context: Context) {

    protected val subscriptions: CompositeSubscription = CompositeSubscription()

    /**
     * Errors from the login call or from `signInToFirebase` reach `doOnError`, so preferences are
     * logged out on every failure path.
     */
    open fun login(username: String, password: String): Observable<MotivateLayerLoginResponse> {
        return motivateLayerInteractor
                .motivateLayerLoginObserver(username, password, userPreferences.getDeviceId())
                .flatMap { response -> signInToFirebase(response) }
                .doOnError { it -> userPreferences.logOut() }
    }

    protected fun signInToFirebase(motivateLayerLoginResponse: MotivateLayerLoginResponse): Observable<MotivateLayerLoginResponse> {
        // The Play Services check runs once, when the login response arrives, not again on each
        // resubscription.
        return Observable
                .just(isGooglePlayServicesAvailable())
                .flatMap { isGooglePlayServicesAvailable ->
                    if (isGooglePlayServicesAvailable) {
                        // A null `firebaseToken` throws here; inside `flatMap` that becomes an
                        // error signal, so `login` still logs out.
                        firebaseInteractor.signInWithCustomToken(motivateLayerLoginResponse.firebaseToken!!)
                    } else {
                        Observable.error<Boolean>(PolarisException.makeUnknownException().withTag("PLAY_SERVICES"))
                    }
                }
                .flatMap { isSecurFirebaseLoginSuccessful ->
                    if (isSecurFirebaseLoginSuccessful) {
                        // Storing the login only after Firebase succeeds means a failed Firebase
                        // step never leaves a stored login behind.
                        userPreferences.logIn(motivateLayerLoginResponse)
                        generalAnalyticsController.logMenuEventLogin("Welcome")
                        Observable.just(motivateLayerLoginResponse)
                    } else {
                        // A `false` result from Firebase becomes a networking error, not an empty
                        // completion.
                        Observable.error<MotivateLayerLoginResponse>(PolarisException.makeNetworkingException())
                    }
                }
    }

    private fun isGooglePlayServicesAvailable(): Boolean {
        val gApi = GoogleApiAvailability.getInstance()
        // Any status other than `SUCCESS`, such as missing or needing an update, counts as
        // unavailable.
        return gApi.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }
}
