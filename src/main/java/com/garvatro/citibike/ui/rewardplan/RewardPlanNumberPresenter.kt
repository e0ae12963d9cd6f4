/*
 * Holds the reward plan number flow between the view, a stored model value and the interactor's
 * association request. onCreateView must come first, since it attaches the view that every
 * callback reaches through. onDestroyView detaches the view and cancels any running request. The
 * composite subscription guard lets at most one request run at a time.
 */
package com.garvatro.citibike.ui.rewardplan

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import rx.subscriptions.CompositeSubscription

class RewardPlanNumberPresenter(
    private val model: RewardPlanNumberMVP.Model,
    private val interactor: MotivateLayerInteractor,
    private val generalAnalyticsController: GeneralAnalyticsController
)
  : RewardPlanNumberMVP.Presenter {

  private var view: RewardPlanNumberMVP.View? = null
  private val subscription: CompositeSubscription = CompositeSubscription()

  override fun onCreateView(view: MVP.View) {
    // The cast throws if the view is not a RewardPlanNumberMVP.View.
    this.view = view as RewardPlanNumberMVP.View
    this.view?.apply {
      val rewardPlanNumber = model.getRewardPlanNumber()
      setRewardPlanNumber(rewardPlanNumber)
      // a number is already stored, so it counts as assigned
      if (rewardPlanNumber != null) {
        showRewardPlanNumberAssignedMessage()
        logRewardPlanNumberAssigned()
      }
    }
  }

  override fun onDestroyView() {
    view = null
    subscription.clear()
  }

  override fun logRewardPlanNumberAssigned() = generalAnalyticsController.logMenuEventRewardPlanEnterNumber(true)

  override fun logRewardPlanNumberError(polarisException: PolarisException) = generalAnalyticsController.logMenuEventRewardPlanEnterNumber(polarisException)

  override fun assignRewardPlanNumber(number: String) {
    // a request is already running
    if (subscription.hasSubscriptions()) return
    view?.apply {
      showInvalidRewardPlanNumber(false)
      showProgress(true)
    }

    // Both callbacks clear the subscription so a later call can pass the guard again. They reach
    // the view only while it is attached.
    subscription.add(interactor.associateRewardPlanNumber(number)
        .subscribe({
          view?.apply {
            subscription.clear()
            showProgress(false)
            showRewardPlanNumberAssignedMessage()
          }
        }, { throwable: Throwable ->
          view?.apply {
            subscription.clear()
            showProgress(false)
            // The throwable is wrapped and tagged REWARD_PLAN once for the analytics log and again
            // for the displayed error.
            logRewardPlanNumberError(PolarisException.asPolarisException(throwable).withTag("REWARD_PLAN"))
            showAssignRewardPlanNumberError(PolarisException.asPolarisException(throwable).withTag("REWARD_PLAN"))
          }

        })
    )
  }

}
