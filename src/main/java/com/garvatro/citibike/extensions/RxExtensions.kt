package com.garvatro.citibike.extensions

import rx.Subscription

/**
 * Unsubscribes when there is a subscription that is still live; null is ignored.
 */
fun Subscription?.safeUnsubscribe() {
    if (this != null && !isUnsubscribed) {
        unsubscribe()
    }
}

@JvmName("safeUnsubscribeSubscription")
fun safeUnsubscribe(subscription: Subscription?) = subscription.safeUnsubscribe()
