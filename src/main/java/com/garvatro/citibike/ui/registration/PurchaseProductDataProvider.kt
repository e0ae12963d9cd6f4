/*
 * Exposes the purchasable product bundle as an RxJava Observable.
 */
package com.garvatro.citibike.ui.registration

import rx.Observable

interface PurchaseProductDataProvider {
    fun getPurchaseProductBundle(): Observable<PurchaseProductBundle>
}
