/*
 * Builds a Crashlytics Answers custom event named RILocationUploadError that carries the failed
 * upload's HTTP status code as a numeric attribute.
 */
package com.garvatro.citibike.models.fabricevent

import com.crashlytics.android.answers.CustomEvent

class RILocationUploadError(statusCode: Int) : CustomEvent(RILOCATION_UPLOAD_ERROR_EVENT_NAME) {
    init {
        putCustomAttribute(HTTP_STATUS_CODE_ATTR, statusCode)
    }

    companion object {
        private const val RILOCATION_UPLOAD_ERROR_EVENT_NAME = "RILocationUploadError"
        private const val HTTP_STATUS_CODE_ATTR = "HttpStatusCode"
    }
}
