/*
 * Supplies TakeOver values to callers as an Rx Observable.
 */
package com.garvatro.citibike.controllers.takeover

import com.garvatro.citibike.models.TakeOver
import rx.Observable

interface TakeOverController {
    fun takeOverObservable(): Observable<TakeOver>
}
