/*
 * Gson model of account billing data; each part stays null when its JSON key is absent.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

class AccountBillingResponse {
  @SerializedName("applePay")
  var applePay: ApplePayResponse? = null

  @SerializedName("creditCard")
  var creditCard: CreditCardResponse? = null

  @SerializedName("address")
  var address: ShippingAddress? = null
}
