/*
 * A sealed hierarchy of interstitial outcomes, so a when over them can be exhaustive. The alert,
 * takeover and rate-app variants carry their display data.
 */
package com.garvatro.citibike.controllers.interstitial

import com.garvatro.citibike.api.model.Alert
import com.garvatro.citibike.models.TakeOver

sealed class InterstitialType {
    class CorporateProgramInterstitial : InterstitialType()
    class GroupRideOnboardingInterstitial : InterstitialType()
    class AlertInterstitial(val alert: Alert) : InterstitialType()
    class TakeOverInterstitial(val takeOver: TakeOver) : InterstitialType()
    class RateAppInterstitial(val rentalCount: Int) : InterstitialType()
    class InsightsOnboardingInterstitial : InterstitialType()
    class NoInterstitial : InterstitialType()
}
