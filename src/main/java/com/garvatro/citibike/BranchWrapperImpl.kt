/*
 * Implements BranchWrapper by passing each call to the given Branch instance, except
 * isAutoDeepLinkLaunch, which uses Branch's static check and ignores the instance.
 */
package com.garvatro.citibike

import android.app.Activity

import io.branch.referral.Branch

import org.json.JSONObject

class BranchWrapperImpl(private val branch: Branch) : BranchWrapper {

    override val latestReferringParams: JSONObject?
        get() = branch.latestReferringParams

    override fun userCompletedAction(action: String, metadata: JSONObject) {
        branch.userCompletedAction(action, metadata)
    }

    override fun isAutoDeepLinkLaunch(activity: Activity): Boolean =
            Branch.isAutoDeepLinkLaunch(activity)
}
