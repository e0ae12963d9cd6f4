/*
 * Account status that Gson reads from one-character codes; a code not listed here becomes null
 * rather than UNKNOWN.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

enum class AccountStatus {
  @SerializedName("o")
  OK,
  @SerializedName("p")
  PARTIAL,
  @SerializedName("s")
  SUSPENDED,
  @SerializedName("c")
  CLOSED,
  @SerializedName("?")
  UNKNOWN
}
