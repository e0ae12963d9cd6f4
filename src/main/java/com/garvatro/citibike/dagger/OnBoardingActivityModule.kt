/*
 * Supplies the onboarding presenter, built with no arguments so it depends on nothing else in the
 * graph; being unscoped, each request creates a new one.
 */
package com.garvatro.citibike.dagger

import com.garvatro.citibike.ui.onboarding.OnBoardingActivity
import com.garvatro.citibike.ui.onboarding.OnBoardingMVP
import com.garvatro.citibike.ui.onboarding.OnBoardingPresenter
import dagger.Module
import dagger.Provides

@Module
class OnBoardingActivityModule(private val mOnBoardingActivity: OnBoardingActivity) {

    @Provides
    internal fun provideOnBoardingPresenter(): OnBoardingMVP.Presenter {
        return OnBoardingPresenter()
    }

}
