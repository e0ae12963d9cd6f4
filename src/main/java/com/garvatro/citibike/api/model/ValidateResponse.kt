/*
 * Result of a validation that lists its violations as code and field pairs; the list starts empty
 * before Gson fills it.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

open class ValidateResponse {
    @SerializedName("violations") var violations: List<Violation> = ArrayList()

    class Violation {
        @SerializedName("code") var code: String? = null
        @SerializedName("field") var field: String? = null
    }

    companion object {
        /**
         * A code value to compare against Violation.code, not a JSON key.
         */
        const val EMAIL_ALREADY_USED: String = "EMAIL_ALREADY_USED"
    }
}
