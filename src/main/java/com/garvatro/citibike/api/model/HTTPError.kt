/*
 * Gson models for error bodies: one holds a list of violations, each with a code and a field, and
 * the other holds a single code.
 */
package com.garvatro.citibike.api.model

import com.google.gson.annotations.SerializedName

/**
 * Error body with violations, e.g. {"violations":[{"code":"INVALID_EMAIL","field":"email"}]}.
 * ServiceError is the other shape, {"code":"..."}.
 */
class HTTPError {
    @SerializedName("violations")
    var violations: List<Violation> = emptyList()

    /**
     * Null when the list is empty or the first violation has no code; later violations are never
     * read.
     */
    val firstViolationCode: String?
        get() = violations.firstOrNull()?.code

    class Violation {
        @SerializedName("code")
        var code: String? = null
        @SerializedName("field")
        var field: String? = null
    }

    class ServiceError {
        @SerializedName("code")
        var code: String? = null
    }
}
