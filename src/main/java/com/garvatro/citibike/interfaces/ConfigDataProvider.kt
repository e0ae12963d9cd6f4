/*
 * Declares where app configuration comes from; getConfig delivers it as an RxJava Observable, and
 * the other getters return individual settings.
 */
package com.garvatro.citibike.interfaces

import com.garvatro.citibike.models.Config

import rx.Observable

interface ConfigDataProvider {
    fun getConfig(forceRefresh: Boolean): Observable<Config>
    /**
     * The return type allows null, so callers must handle a missing key.
     */
    fun getPublicKey(): String?
    fun getCurrencyCode(): String
    fun getMinimumAge(): Int
    fun getOutsideServiceAreaFee(): Int?
    fun getMobileMaxDelayBetweenBikeDefectAndBikeInMs(): Long
}
