/*
 * Chooses the screen to open from the Branch referring params and reports zero-revenue purchases
 * back to Branch. getTargetIntent reads the action under the key named by the branch_action string
 * resource, maps it to a DeepLinkAction and returns an Observable of the matching Intent. For the
 * takeover case, it fetches the data through FirebaseInteractor first. Every read of the params
 * goes through BranchWrapper at call time. isAutoDeepLinkLaunch requires both Branch's launch
 * check and the presence of the action key.
 */
package com.garvatro.citibike

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log

import com.garvatro.citibike.api.firebase.FirebaseInteractor
import com.garvatro.citibike.extensions.emptyString
import com.garvatro.citibike.helpers.analytics.EventTracker
import com.garvatro.citibike.helpers.analytics.PurchaseEventHelper
import com.garvatro.citibike.models.TakeOver
import com.garvatro.citibike.ui.main.MainActivity
import com.garvatro.citibike.ui.registration.selectproduct.SelectProductActivity
import com.garvatro.citibike.ui.takeover.TakeOverActivity
import com.garvatro.citibike.ui.welcome.WelcomeActivity

import org.json.JSONException
import org.json.JSONObject

import rx.Observable

/**
 * Resolves the screen to open when the app is launched from a Branch deep link,
 * based on the action found in the latest referring params.
 * Without a valid deep link action, the welcome screen is opened.
 */
open class DeepLinkController(
        context: Context,
        private val branchWrapper: BranchWrapper,
        firebaseInteractor: FirebaseInteractor
) : EventTracker(context) {
    /**
     * Written only by getDeepLinkAction and read right after by the when in getTargetIntent.
     */
    private lateinit var deepLinkAction: DeepLinkAction
    private val firebaseInteractor: FirebaseInteractor = firebaseInteractor

    fun isAutoDeepLinkLaunch(activity: Activity): Boolean {
        // Returns false when Branch reports an auto deep-link launch but the params lack the
        // action key, so a launch with no action is not treated as a deep link.
        return branchWrapper.isAutoDeepLinkLaunch(activity) && hasValidLatestReferringParams()
    }

    /**
     * For example, an action of map_station with station_id 42 gives MainActivity's deep-link
     * intent carrying 42; a missing station_id passes emptyString() instead.
     */
    fun getTargetIntent(ctx: Context): Observable<Intent> {
        deepLinkAction = getDeepLinkAction()
        // The else branch only catches DEFAULT, which opens the welcome screen.
        return when (deepLinkAction) {
            // Errors from getTakeOver or from the fetch reach the subscriber as error emissions,
            // not as a fallback intent.
            DeepLinkAction.TAKEOVER ->
                getTakeOver().map { takeOver ->
                    TakeOverActivity.newIntent(ctx, takeOver)
                }
            DeepLinkAction.MAP ->
                Observable.just(Intent(ctx, MainActivity::class.java))
            DeepLinkAction.MAP_STATION ->
                Observable.just(
                        MainActivity.newDeepLinkIntent(ctx, getDeepLinkStringExtra(STATION_ID))
                )
            DeepLinkAction.SUBSCRIPTION_DETAIL ->
                Observable.just(
                        SelectProductActivity
                                .newDeepLinkIntent(ctx, getDeepLinkStringExtra(SUBSCRIPTION_ID))
                )
            else ->
                Observable.just(WelcomeActivity.newIntent(ctx))
        }
    }

    /**
     * Stays DEFAULT when the action key is missing or its value cannot be read as a string; an
     * unrecognised value becomes MAP through exists.
     */
    private fun getDeepLinkAction(): DeepLinkAction {
        deepLinkAction = DeepLinkAction.DEFAULT
        if (hasValidLatestReferringParams()) {
            try {
                deepLinkAction = DeepLinkAction.exists(
                        latestReferringParams!!.getString(branchTag))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return deepLinkAction
    }

    private fun getTakeOver(): Observable<TakeOver> {
        // Uses the same key as TAKEOVER_NAME. getString throws if the key is absent, and that is
        // returned as an error emission.
        val take_over = try {
            latestReferringParams?.getString("takeover_name")
        } catch (e: JSONException) {
            return Observable.error(e)
        }
        // A null here can only mean the params object was null, because getString throws rather
        // than returning null; that case emits IllegalStateException.
        if (take_over != null) {
            return firebaseInteractor.fetchTakeOver(take_over)
        }
        return Observable.error(IllegalStateException())
    }

    /**
     * Returns emptyString() when the params are null, the key is absent or the value cannot be
     * read, and callers put the result straight into intents.
     */
    private fun getDeepLinkStringExtra(key: String): String {
        var value: String = emptyString()
        if (latestReferringParams != null && latestReferringParams!!.has(key)) {
            try {
                value = latestReferringParams!!.getString(key)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return value
    }

    private fun hasValidLatestReferringParams(): Boolean =
            latestReferringParams != null && latestReferringParams!!.has(branchTag)

    /**
     * Each access reads through branchWrapper again, so several reads in one method each call
     * Branch.
     */
    private val latestReferringParams: JSONObject?
        get() = branchWrapper.latestReferringParams

    private val branchTag: String
        get() = context.getString(R.string.branch_action)

    // Branch
    enum class DeepLinkAction(val value: String) {
        DEFAULT("default"),
        TAKEOVER("takeover"),
        MAP("map"),
        MAP_STATION("map_station"),
        SUBSCRIPTION_DETAIL("subscription_detail");

        companion object {
            /**
             * Matches on the constant name, not on value, and ignores case, so "Map_Station" gives
             * MAP_STATION. Any other text logs an error and falls back to MAP rather than DEFAULT.
             */
            fun exists(actionToVerify: String): DeepLinkAction {
                for (action in DeepLinkAction.values()) {
                    if (action.name.equals(actionToVerify.toUpperCase(), ignoreCase = true)) {
                        return action
                    }
                }
                Log.e("DeepLink", "Deep link action does not exist, typo in firebase ???")
                return DeepLinkAction.MAP
            }
        }
    }

    /**
     * Holds the metadata keys and Branch event name for purchase logging, plus the referring-param
     * keys read for station, subscription and takeover links.
     */
    companion object {
        const val PURCHASE_WITHOUT_REVENUE = "purchase_without_revenue"
        private const val TAG = "DeepLinkController"

        const val META_DATA_PASS_TITLE = "passTitle"
        const val META_DATA_PASS_ID = "passId"
        const val META_DATA_MEMBER_ID = "memberId"
        const val META_CURRENCY = "currency"
        const val STATION_ID = "station_id"
        const val SUBSCRIPTION_ID = "subscription_id"
        const val TAKEOVER_NAME = "takeover_name"
    }

    // Analytics
    override fun logPurchaseEvent(purchaseMetaData: PurchaseEventHelper.PurchaseMetaData) {
        val metadata = JSONObject()
        try {
            metadata.put(META_DATA_PASS_TITLE, purchaseMetaData.subscriptionName)
            metadata.put(META_DATA_PASS_ID, purchaseMetaData.subscriptionId)
            metadata.put(META_DATA_MEMBER_ID, purchaseMetaData.memberId)
        } catch (e: JSONException) {
            // A failed put is logged, and the event is still sent with whatever keys were added
            // before the failure.
            Log.e(TAG, "an error occurred while preparing metadata for purchase event.", e)
        }
        // The comparison is exact: revenue of 0.0 sends PURCHASE_WITHOUT_REVENUE, while 0.01 or
        // any other value sends nothing from this method.
        if (purchaseMetaData.revenue == 0.0) {
            branchWrapper.userCompletedAction(PURCHASE_WITHOUT_REVENUE, metadata)
        }
    }
}
