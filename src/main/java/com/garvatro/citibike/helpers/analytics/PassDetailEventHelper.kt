/*
 * Contract for logging a pass-detail event, with its pass-name key.
 */
package com.garvatro.citibike.helpers.analytics

interface PassDetailEventHelper {
    companion object {
        val PASS_NAME = "passName"
    }
    fun logPassDetailEvent(passName: String)
}
