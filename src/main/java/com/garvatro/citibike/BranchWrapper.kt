/*
 * Declares the Branch referral operations the app needs: reading referring params, reporting
 * actions and detecting deep-link launches.
 */
package com.garvatro.citibike

import android.app.Activity

import org.json.JSONObject

interface BranchWrapper {
    val latestReferringParams: JSONObject?
    fun userCompletedAction(action: String, metadata: JSONObject)
    fun isAutoDeepLinkLaunch(activity: Activity): Boolean
}
