/*
 * Declares the contract for logging the reward-program number-entry result, along with its
 * parameter keys.
 */
package com.garvatro.citibike.helpers.analytics

interface RewardProgramEnterNumberEventHelper {
    fun logEnterNumberEvent(success: Boolean, failureReason: String?=null)
    companion object {
        val SUCCESS = "success"
        val FAILURE_CODE = "failureCode"
    }
}
