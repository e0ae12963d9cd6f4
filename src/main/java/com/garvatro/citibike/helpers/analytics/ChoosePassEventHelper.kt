/*
 * Contract for logging a choose-pass event, with its entry-point key.
 */
package com.garvatro.citibike.helpers.analytics

interface ChoosePassEventHelper {
    fun logChoosePassEvent(entryPoint: String)

    companion object {
        val ENTRY_POINT = "entryPoint"
    }
}
