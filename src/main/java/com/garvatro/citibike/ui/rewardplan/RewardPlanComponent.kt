/*
 * Activity-scoped component that hands out the reward plan number presenter and injects two
 * activities: RewardPlanJoinActivity and RewardPlanNumberActivity.
 */
package com.garvatro.citibike.ui.rewardplan

import com.garvatro.citibike.dagger.ActivityScope
import com.garvatro.citibike.dagger.BaseActivityComponent

@ActivityScope
interface RewardPlanComponent : BaseActivityComponent {

  fun getPresenter(): RewardPlanNumberMVP.Presenter

  fun inject(activity: RewardPlanJoinActivity)

  fun inject(activity: RewardPlanNumberActivity)
}
