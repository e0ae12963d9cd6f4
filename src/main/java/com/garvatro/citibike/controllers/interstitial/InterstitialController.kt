/*
 * Declares a single query for the top-ranked interstitial to show.
 */
package com.garvatro.citibike.controllers.interstitial

import rx.Observable

interface InterstitialController {

    fun getHighestPriorityInterstitial(): Observable<InterstitialType>
}
