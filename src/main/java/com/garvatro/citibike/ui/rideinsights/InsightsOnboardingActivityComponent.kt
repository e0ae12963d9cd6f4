/*
 * Activity-scoped component whose only own member injects dependencies into an
 * InsightsOnboardingActivity.
 */
package com.garvatro.citibike.ui.rideinsights

import com.garvatro.citibike.dagger.ActivityScope
import com.garvatro.citibike.dagger.BaseActivityComponent

@ActivityScope
interface InsightsOnboardingActivityComponent : BaseActivityComponent {
    fun inject(insightsOnboardingActivity: InsightsOnboardingActivity)
}
