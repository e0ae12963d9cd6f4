/*
 * Holds only a subscription id, read from the id field.
 */
package com.garvatro.citibike.api.model.ridecodes

import com.google.gson.annotations.SerializedName

data class SubscriptionId(@SerializedName("id") var id: String = "0")
