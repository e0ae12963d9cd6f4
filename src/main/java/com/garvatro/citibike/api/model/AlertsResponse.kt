/*
 * Gson wrapper for the alerts list; a missing alerts key leaves an empty list.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

data class AlertsResponse(
    @SerializedName(ALERTS)
    val alerts: List<Alert> = emptyList()
) {
  companion object {
    private const val ALERTS = "alerts"
  }
}
