/*
 * Activity-scoped component that injects OnBoardingActivity and also exposes its presenter for
 * direct lookup from the component.
 */
package com.garvatro.citibike.dagger

import com.garvatro.citibike.ui.onboarding.OnBoardingActivity
import com.garvatro.citibike.ui.onboarding.OnBoardingMVP

@ActivityScope
interface OnBoardingActivityComponent : BaseActivityComponent {

    val onBoardingPresenter: OnBoardingMVP.Presenter

    fun inject(onBoardingActivity: OnBoardingActivity)
}
