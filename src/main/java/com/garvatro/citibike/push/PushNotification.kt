/*
 * Holds the title, body and event type of one push read from Intent extras, and classifies the
 * push by comparing its event type with fixed strings. PushManager routes each push with the
 * is...Event checks.
 */
package com.garvatro.citibike.push

import android.content.Intent

open class PushNotification constructor(
        open var title: String? = null,
        open var body: String? = null,
        open var eventType: String? = null
) {

    companion object {
        const val EVENT_TYPE = "eventType"
        const val TITLE = "gcm.notification.title"
        const val BODY = "gcm.notification.body"
        const val EVENT_TYPE_STARTED = "RentalStartedEvent"
        const val EVENT_TYPE_COMPLETED = "RentalCompletedEvent"
        const val BIKE_RETURN_FAILED_EVENT = "BikeReturnFailedEvent"
        const val BIKE_OUTSIDE_SERVICE_AREAS_EVENT = "BikeOutsideServiceAreasEvent"

        /**
         * Any missing extra stays null; a null eventType makes every check below return false.
         */
        fun fromIntent(intent: Intent) =
                PushNotification(
                        title = intent.getStringExtra(TITLE),
                        body = intent.getStringExtra(BODY),
                        eventType = intent.getStringExtra(EVENT_TYPE)
                )
    }

    fun isStartEventType() = (eventType == EVENT_TYPE_STARTED)
    fun isStopRideEventType() = (eventType == EVENT_TYPE_COMPLETED)
    fun isBikeReturnFailedEvent() = (eventType == BIKE_RETURN_FAILED_EVENT)
    fun isBikeOutsideServiceAreasEventType() = (eventType == BIKE_OUTSIDE_SERVICE_AREAS_EVENT)
}
