/*
 * Runs the take-over screen's logic. setTakeOver shows the image and decides which activity
 * continue opens and with which extras, and the button handlers forward to the TakeOverListener.
 * setTakeOver must come after onCreateView, because while view is null the image is skipped.
 */
package com.garvatro.citibike.ui.takeover

import android.os.Bundle
import com.garvatro.citibike.DeepLinkController
import com.garvatro.citibike.MVP
import com.garvatro.citibike.models.TakeOver
import com.garvatro.citibike.ui.main.MainActivity
import com.garvatro.citibike.ui.registration.selectproduct.SelectProductActivity

class TakeOverPresenter(private val takeOverListener: TakeOverListener) : TakeOverMVP.Presenter {

    private var view: TakeOverMVP.View? = null
    /**
     * Used when the action matches no known case or setTakeOver has not run.
     */
    private var targetActivity: Class<*> = MainActivity::class.java
    /**
     * A single bundle is kept for the presenter's lifetime, so extras from an earlier setTakeOver
     * remain in it.
     */
    private var args: Bundle = Bundle()

    override fun onCreateView(view: MVP.View) {
        this.view = view as TakeOverMVP.View
    }

    override fun onDestroyView() {}

    override fun onContinue() {
        takeOverListener.onContinue(targetActivity, args)
    }

    override fun onClose() {
        takeOverListener.onClose()
    }

    override fun setTakeOver(takeOver: TakeOver) {
        view?.setView(takeOver.image)
        buildIntent(takeOver)
    }

    // Picks the screen and extras opened on continue from the take-over's deep link action
    private fun buildIntent(takeOver: TakeOver) {
        val action = DeepLinkController.DeepLinkAction.exists(takeOver.action)
        targetActivity = when (action) {
            DeepLinkController.DeepLinkAction.SUBSCRIPTION_DETAIL -> {
                args.putString("subscription_id", takeOver.subscription_id)
                SelectProductActivity::class.java
            }
            DeepLinkController.DeepLinkAction.MAP -> {
                // The station id is added only when present; without it MainActivity receives no
                // station extra.
                takeOver.station_id?.let { args.putString("station_id", takeOver.station_id) }
                MainActivity::class.java
            }
            else -> MainActivity::class.java
        }
    }
}
