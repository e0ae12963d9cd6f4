/*
 * Top-level config reply that wraps one nullable KeyValues object read from the key keyValues.
 */
package com.garvatro.citibike.api.model.config

import com.google.gson.annotations.SerializedName

class ConfigResponse {
    @SerializedName("keyValues") var keyValues: KeyValues? = null
}
