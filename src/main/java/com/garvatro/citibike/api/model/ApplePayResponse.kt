/*
 * Gson model of Apple Pay billing details; deleted reads as false when the JSON omits it.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class ApplePayResponse {
  @SerializedName("holderName")
  var holderName: String? = null

  @SerializedName("deviceAccountNumber")
  var deviceAccountNumber: String? = null

  @SerializedName("deleted")
  var deleted: Boolean = false
}
