/*
 * Declares the Firebase-backed operations: take-overs, zones, member entitlements, sign-in and
 * product ids arrive as RxJava 1 Observables the caller must subscribe to. Remote config,
 * instance-id token, connection check, user mobile unlock and adding a product id return nothing.
 */
package com.garvatro.citibike.api.firebase

import com.garvatro.citibike.interfaces.MobileUnlockEntitlementListener
import com.garvatro.citibike.models.TakeOver
import com.garvatro.citibike.models.Zone
import com.garvatro.citibike.ui.registration.selectproduct.ProductsIds
import com.garvatro.citibike.ui.registration.selectproduct.RenewableProductsIds

import rx.Observable

interface FirebaseInteractor {

    fun fetchTakeOver(id: String): Observable<TakeOver>
    fun fetchZone(id: String): Observable<Zone>
    fun fetchMemberEntitlements(): Observable<Entitlements>
    fun fetchFirebaseRemoteConfig()
    /**
     * This is a property, not a method, so callers subscribe here separately from calling
     * fetchFirebaseRemoteConfig, which returns nothing.
     */
    val remoteConfigObservable: Observable<Boolean>
    fun getUserMobileUnlock()
    fun setMobileUnlockEntitlementListener(listener: MobileUnlockEntitlementListener)
    fun signInWithCustomToken(token: String): Observable<Boolean>
    fun setFirebaseInstanceIdToken()
    fun isReferenceConnected()
    fun fetchRenewableProductsIds(): Observable<RenewableProductsIds>
    fun addUserProductId(productId: String)
    fun fetchUserPreviousProductIds(): Observable<ProductsIds>
}
