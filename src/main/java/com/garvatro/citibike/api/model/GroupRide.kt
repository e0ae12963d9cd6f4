/*
 * A Gson-mapped group ride with an optional id and a subscription.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

data class GroupRide(

        @SerializedName("id") val id: String? = null,
        @SerializedName("currentSubscription") val currentSubscription: CurrentSubscription = CurrentSubscription(null, 0,
                null, null,null, 1, 0, 0, null, null))
