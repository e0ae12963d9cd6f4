/*
 * Builds a custom analytics event with a fixed name that records a station id and the screen it
 * was viewed in.
 */
package com.garvatro.citibike.models.fabricevent;

import com.crashlytics.android.answers.CustomEvent;

public class SponsorshipViewedEvent extends CustomEvent {

    private static final String EVENT_NAME = "Station Sponsorship Viewed";
    private static final String STATION_ID_ATTR = "StationID";
    private static final String VIEW_TYPE_ATTR = "ViewedIn";

    /**
     * Callers pass one of these two constants as viewType. Any other string is sent as given.
     */
    public static final String VIEW_STATION_DETAIL = "PlaceStation Detail";
    public static final String VIEW_RIDE_CLOSE = "Ride Close Screen";

    public SponsorshipViewedEvent(String stationId, String viewType) {
        super(EVENT_NAME);
        putCustomAttribute(STATION_ID_ATTR, stationId);
        putCustomAttribute(VIEW_TYPE_ATTR, viewType);
    }
}
