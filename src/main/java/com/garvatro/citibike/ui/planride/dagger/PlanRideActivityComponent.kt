/*
 * Activity-scoped injector for PlanRideActivity that, besides inject, exposes the plan-ride
 * presenter and model so other code can fetch them directly.
 */
package com.garvatro.citibike.ui.planride.dagger

import com.garvatro.citibike.dagger.ActivityScope
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.ui.planride.activity.PlanRideActivity
import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP

@ActivityScope
interface PlanRideActivityComponent : BaseActivityComponent {
    fun inject(activity: PlanRideActivity)

    fun getPlanRidePresenter(): PlanRideMVP.Presenter

    fun getPlanRideModel(): PlanRideMVP.Model
}
