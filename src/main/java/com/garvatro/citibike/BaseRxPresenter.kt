package com.garvatro.citibike

import rx.subscriptions.CompositeSubscription

/**
 * Presenter base that collects its Rx subscriptions and drops them when the view goes away.
 */
abstract class BaseRxPresenter : MVP.Presenter {

    protected val subscription = CompositeSubscription()

    override fun onDestroyView() {
        subscription.clear()
    }
}
