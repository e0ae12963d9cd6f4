package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

/**
 * model class for one subscription + signup account object
 */
class SingleSignupRequest {
    /**
     * A part left null is omitted, since Gson skips nulls by default.
     */
    @SerializedName("signup")
    var signup: SignUpRequest? = null

    @SerializedName("subscription")
    var subscription: SubscriptionRequest? = null
}
