/*
 * Gson model of renewal settings for a subscription type: whether renewal is on and whether it can
 * be toggled.
 */
package com.garvatro.citibike.api.model

import com.garvatro.citibike.models.SubscriptionType
import com.google.gson.annotations.SerializedName

class SubscriptionRenewalConfiguration {
    /**
     * The Kotlin name has an is prefix, but the JSON key stays canToggleRenewal; absent flags stay
     * false.
     */
    @SerializedName("canToggleRenewal")
    var isCanToggleRenewal: Boolean = false

    @SerializedName("enabled")
    var isEnabled: Boolean = false

    @SerializedName("renewal")
    var renewal: String? = null

    @SerializedName("subscriptionType")
    var subscriptionType: SubscriptionType? = null
}
