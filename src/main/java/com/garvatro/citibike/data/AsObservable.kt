/*
 * Base type for classes that expose their data as an RxJava Observable.
 */
package com.garvatro.citibike.data

import rx.Observable

abstract class AsObservable<out D> {
    abstract fun asObservable(): Observable<@UnsafeVariance D>
}
