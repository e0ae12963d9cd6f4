package com.garvatro.citibike.helpers.analytics

interface RewardProgramEnterNumberEventHelper {
    fun logEnterNumberEvent(success: Boolean, failureReason: String?=null)
    companion object {
        val SUCCESS = "success"
        // The logged key is "failureCode", though the constant is named FAILURE_REASON.
        val FAILURE_REASON = "failureCode"
    }
}
