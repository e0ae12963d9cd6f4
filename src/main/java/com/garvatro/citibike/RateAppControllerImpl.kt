/*
 * Drives a three-step rate-the-app dialog flow and logs each view and answer through the analytics
 * controller. showDialog opens the initial dialog. A positive answer there leads to the positive
 * dialog, which opens the store, and a negative answer leads to the negative dialog, whose
 * positive answer composes a support email. init must run first, since every dialog uses its
 * context.
 */
package com.garvatro.citibike

import android.content.Context

import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.utils.AndroidUtils
import com.garvatro.citibike.utils.DialogUtils

class RateAppControllerImpl(private val generalAnalyticsController: GeneralAnalyticsController) : RateAppController, DialogUtils.RateAppDialogListener {

    private lateinit var ctx: Context
    private var activity: BaseActivity? = null

    override fun init(ctx: Context) {
        this.ctx = ctx
        // Throws ClassCastException unless the context is a BaseActivity.
        this.activity = ctx as BaseActivity
    }

    override fun showDialog(source: Int) {
        generalAnalyticsController.logScreenViewRateApp(source)
        DialogUtils.showRateAppDialog(ctx, this, DialogUtils.RATE_INITIAL_SEQUENCE, source.toString())
    }

    override fun onPositiveClick(level: Int) {
        generalAnalyticsController.logMapInteractionsRateAppResponse(true)
        when (level) {
            DialogUtils.RATE_INITIAL_SEQUENCE -> {
                DialogUtils.showRateAppDialog(ctx, this, DialogUtils.RATE_POSITIVE_SEQUENCE)
            }
            DialogUtils.RATE_POSITIVE_SEQUENCE -> {
                AndroidUtils.launchMarket(ctx)
            }
            DialogUtils.RATE_NEGATIVE_SEQUENCE -> {
                AndroidUtils.composeEmail(ctx, ctx.getString(R.string.customer_service_email), null)
            }
        }
    }

    override fun onNegativeClick(level: Int) {
        generalAnalyticsController.logMapInteractionsRateAppResponse(false)
        // Negative answers at the positive or negative level are only logged, and the flow ends
        // there.
        when (level) {
            DialogUtils.RATE_INITIAL_SEQUENCE -> {
                DialogUtils.showRateAppDialog(ctx, this, DialogUtils.RATE_NEGATIVE_SEQUENCE)
            }
        }
    }
}
