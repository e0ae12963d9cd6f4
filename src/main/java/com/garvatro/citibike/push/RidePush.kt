/*
 * Parses a ride start or completion push from Intent string extras into typed fields, on top of
 * the title, body and event type it passes to PushNotification. fromIntent reads each key, turns
 * the three time values into Long and leaves absent strings null. PushManager reads rentalId,
 * memberId and startTime from it to start or stop ride tracking.
 */
package com.garvatro.citibike.push

import android.content.Intent

/**
 *{
"eventType":"RentalStartedEvent",
"rentalIdPublic":"1003763",
"bikeNumber":"28325",
"startTime":"1495477657",
"startStationName":"Union Square North & E14 Street",
"startStationId":"3321",
"memberId":"USER1234"
}
 */
class RidePush(
        var startTime: Long = 0,
        var duration: Long = 0,
        var endTime: Long = 0,
        var eventId: String? = null,
        var memberId: String? = null,
        var rentalId: String? = null,
        var startStationName: String? = null,
        var bikeNumber: String? = null,
        var endStationName: String? = null,
        var endStationId: String? = null,
        var startStationId: String? = null,
        override var title: String? = null,
        override var body: String? = null,
        override var eventType: String? = null
) : PushNotification(title = title, body = body, eventType = eventType) {
    companion object {
        const val START_TIME = "startTime"
        const val DURATION = "duration"
        const val END_TIME = "endTime"
        const val EVENT_ID = "eventId"
        const val MEMBER_ID = "memberId"
        /**
         * The rentalId field is filled from this rentalIdPublic key, not from a key named
         * rentalId.
         */
        const val RENTAL_ID_PUBLIC = "rentalIdPublic"
        const val START_STATION_NAME = "startStationName"
        const val BIKE_NUMBER = "bikeNumber"
        const val END_STATION_NAME = "endStationName"
        const val END_STATION_ID = "endStationId"
        const val START_STATION_ID = "startStationId"

        /**
         * Times arrive as strings: "1495477657" becomes 1495477657L, an absent key gives 0, and a
         * non-numeric value makes toLong throw NumberFormatException. Title and body use the same
         * keys as PushNotification.fromIntent.
         */
        fun fromIntent(intent: Intent): RidePush =
                RidePush(
                        startTime = intent.getStringExtra(START_TIME)?.toLong() ?: 0,
                        duration = intent.getStringExtra(DURATION)?.toLong() ?: 0,
                        endTime = intent.getStringExtra(END_TIME)?.toLong() ?: 0,
                        eventId = intent.getStringExtra(EVENT_ID),
                        memberId = intent.getStringExtra(MEMBER_ID),
                        rentalId = intent.getStringExtra(RENTAL_ID_PUBLIC),
                        startStationName = intent.getStringExtra(START_STATION_NAME),
                        bikeNumber = intent.getStringExtra(BIKE_NUMBER),
                        eventType = intent.getStringExtra(EVENT_TYPE),
                        endStationName = intent.getStringExtra(END_STATION_NAME),
                        endStationId = intent.getStringExtra(END_STATION_ID),
                        startStationId = intent.getStringExtra(START_STATION_ID),
                        title = intent.getStringExtra(PushNotification.TITLE),
                        body = intent.getStringExtra(PushNotification.BODY)
                )
    }
}
