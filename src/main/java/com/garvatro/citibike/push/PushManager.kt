/*
 * Turns incoming push intents into typed events and hands them to subscribers through four RxJava
 * subjects. handlePush parses the intent, picks a handler from the event type, and each handler
 * emits onto its own subject; ride start and finish also start or stop tracking through
 * RideTrackingService when isRideInsightActivated returns true. Screens subscribe through the
 * get...Observable methods. The two alert streams keep their latest value, so after showing an
 * alert a screen calls the matching ...Shown method to replace it with null.
 */
package com.garvatro.citibike.push

import android.content.Context
import android.content.Intent
import android.support.v4.app.NotificationManagerCompat
import android.util.Log
import com.garvatro.citibike.api.firebase.FirebaseInteractor
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.services.RideTrackingService
import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

open class PushManager(
        private val userPreferences: UserPreferences,
        private val firebaseInteractor: FirebaseInteractor,
        private val context: Context
) {

    /**
     * PublishSubject: only subscribers attached when the push arrives receive a ride event, and
     * nothing is replayed to later subscribers.
     */
    private val rideStartedPublishSubject = PublishSubject.create<RidePush>()
    private val rideFinishedPublishSubject = PublishSubject.create<RidePush>()
    /**
     * BehaviorSubject: a new subscriber at once gets the latest value, so a pending alert stays
     * until bikeOutsideServiceAreaShown overwrites it with null; before the first push a
     * subscriber gets nothing.
     */
    private val bikeOutsideServiceAreaSubject = BehaviorSubject.create<PushNotification?>()
    private val bikeReturnFailedPublishSubject = BehaviorSubject.create<PushNotification?>()

    fun areNotificationsEnabled() =
            NotificationManagerCompat.from(context).areNotificationsEnabled()

    companion object {
        val TAG = "PushManager"
    }

    fun handlePush(intent: Intent) {
        // Runs on every push before the event type is checked, unknown types included.
        firebaseInteractor.fetchFirebaseRemoteConfig()
        val push = PushNotification.fromIntent(intent)
        // Each check compares eventType with a different constant, so at most one branch runs; a
        // missing eventType reaches the log line. For RentalStartedEvent the intent is parsed
        // again as a RidePush so the handler gets the rental fields.
        when {
            push.isStartEventType() -> handleRideStartedEvent(RidePush.fromIntent(intent))
            push.isStopRideEventType() -> handleRideCompletedEvent(RidePush.fromIntent(intent))
            push.isBikeOutsideServiceAreasEventType() -> handleBikeOutsideServiceAreasEvent(push)
            push.isBikeReturnFailedEvent() -> handleBikeReturnFailedEvent(push)
            else -> Log.e(TAG, "Event type not found")
        }
    }

    private fun handleRideStartedEvent(push: RidePush) {
        rideStartedPublishSubject.onNext(push)
        if (RideTrackingService.isRideInsightActivated(context, userPreferences)) {
            // Subscribers get the event even when an id is missing; only tracking is skipped. The
            // !! are needed because mutable properties cannot be smart-cast after a null check.
            if (push.rentalId != null && push.memberId != null) {
                RideTrackingService.startRideInsightTracking(context, push.rentalId!!, push.startTime, push.memberId!!)
            }
        }
    }

    fun handleRideCompletedEvent(ridePush: RidePush) {
        rideFinishedPublishSubject.onNext(ridePush)
        if (RideTrackingService.isRideInsightActivated(context, userPreferences)) {
            // Without a rental id nothing is stopped; the last argument is always true here.
            if (ridePush.rentalId != null) {
                RideTrackingService.stopRideInsightTracking(context, ridePush.rentalId!!, true)
            }
        }
    }

    fun handleBikeOutsideServiceAreasEvent(pushNotification: PushNotification) {
        // Only a push with both title and body becomes an alert; otherwise null is emitted, which
        // subscribers cannot tell apart from a cleared alert. The copy keeps title and body and
        // leaves eventType null.
        val notification = if (pushNotification.title != null && pushNotification.body != null) {
            PushNotification(pushNotification.title!!, pushNotification.body!!)
        } else {
            null
        }
        bikeOutsideServiceAreaSubject.onNext(notification)
    }

    fun handleBikeReturnFailedEvent(pushNotification: PushNotification) {
        val notification = if (pushNotification.title != null && pushNotification.body != null) {
            PushNotification(pushNotification.title!!, pushNotification.body!!)
        } else {
            null
        }
        bikeReturnFailedPublishSubject.onNext(notification)
    }

    fun getRideStartedObservable(): Observable<RidePush> {
        return rideStartedPublishSubject.asObservable()
    }

    fun getBikeOutsideServiceAreaObservable(): Observable<PushNotification?> {
        return bikeOutsideServiceAreaSubject.asObservable()
    }

    /**
     * Overwrites the retained alert so later subscribers do not show it again.
     */
    fun bikeOutsideServiceAreaShown() {
        bikeOutsideServiceAreaSubject.onNext(null)
    }

    fun bikeReturnFailedShown() {
        bikeReturnFailedPublishSubject.onNext(null)
    }

    fun getBikeReturnFailedObservable(): Observable<PushNotification?> {
        return bikeReturnFailedPublishSubject.asObservable()
    }

    fun getRideFinishedObservable(): Observable<RidePush> {
        return rideFinishedPublishSubject.asObservable()
    }
}
