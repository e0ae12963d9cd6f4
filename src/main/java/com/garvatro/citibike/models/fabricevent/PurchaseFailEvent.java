/*
 * Builds a custom analytics event with a fixed name that carries the caller's message as its only
 * attribute, the failure reason.
 */
package com.garvatro.citibike.models.fabricevent;

import com.crashlytics.android.answers.CustomEvent;

public class PurchaseFailEvent extends CustomEvent {

    private static final String PURCHASE_FAIL_EVENT_NAME = "PurchaseFailEvent";
    private static final String FAILURE_REASON_ATTR = "FailureReason";

    public PurchaseFailEvent(String message) {
        super(PURCHASE_FAIL_EVENT_NAME);
        putCustomAttribute(FAILURE_REASON_ATTR, message);
    }

}
