/*
 * Builds an analytics custom event that records how long an API flow took and whether it
 * succeeded. The public constants are event names that callers pass as the first constructor
 * argument.
 */
package com.garvatro.citibike.models.fabricevent;

import com.crashlytics.android.answers.CustomEvent;

public class EventDuration extends CustomEvent {

    public static final String LOGIN_DURATION = "APILoginTotalTime";
    public static final String LOGIN_PURCHASE_DURATION = "APILoginAndPurchaseTotalTime";
    public static final String SIGNUP_LOGIN_PURCHASE_DURATION = "APISignupAndLoginAndPurchaseTotalTime";
    public static final String PURCHASE_DURATION = "APIPurchaseTotalTime";
    public static final String LOGOUT_DURATION = "APILogoutTotalTime";

    private static String TOTAL_TIME = "TotalTime";
    private static String SUCCESS = "Success";

    public EventDuration(String purchaseType, long duration, boolean success) {
        super(purchaseType);
        // Integer division drops the remainder, so a duration of 2500 is sent as 2 and anything
        // under 1000 is sent as 0.
        putCustomAttribute(TOTAL_TIME, duration / 1000);
        // The flag is sent as the text "true" or "false", not as a number.
        putCustomAttribute(SUCCESS, Boolean.toString(success));
    }
}
