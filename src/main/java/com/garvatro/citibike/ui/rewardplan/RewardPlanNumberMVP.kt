/*
 * Contract for the reward plan number screen. The model may return a null number. The view shows
 * the number, progress, invalid-number state and the outcome of an assignment. The presenter
 * assigns a number and logs either the success or the exception that caused a failure.
 */
package com.garvatro.citibike.ui.rewardplan

import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.errors.PolarisException

interface RewardPlanNumberMVP : MVP {

  interface Model : MVP.Model {
    fun getRewardPlanNumber(): String?
  }

  interface View : MVP.View {
    fun setRewardPlanNumber(planNumber: String?)
    fun showInvalidRewardPlanNumber(show: Boolean)
    fun showProgress(show: Boolean)
    fun showRewardPlanNumberAssignedMessage()
    fun showAssignRewardPlanNumberError(polarisException: PolarisException)
  }

  interface Presenter : MVP.Presenter {
    fun logRewardPlanNumberAssigned()
    fun logRewardPlanNumberError(polarisException: PolarisException)
    fun assignRewardPlanNumber(number: String)
  }
}
