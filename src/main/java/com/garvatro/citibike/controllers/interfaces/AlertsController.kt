/*
 * Declares a source of Alert values as an RxJava Observable.
 */
package com.garvatro.citibike.controllers.interfaces

import com.garvatro.citibike.api.model.Alert
import rx.Observable

interface AlertsController {

    fun alertsObservable(): Observable<Alert>
}
