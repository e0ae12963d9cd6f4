/*
 * Describes a promotion by name, code and type as read from JSON, and every field is nullable, so
 * missing keys stay null.
 */
package com.garvatro.citibike.ui.registration.selectproduct

import com.google.gson.annotations.SerializedName

data class Promotion (
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("code")
        var code: String? = null,
        @SerializedName("type")
        var type: String? = null
) {
    companion object {
        const val CREDIT_CARD_BIN = "CREDIT_CARD_BIN"
    }
}
