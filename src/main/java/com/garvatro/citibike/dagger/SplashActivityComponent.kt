/*
 * Activity-scoped component whose only own method injects SplashActivity's members.
 */
package com.garvatro.citibike.dagger

import com.garvatro.citibike.ui.main.SplashActivity

@ActivityScope
interface SplashActivityComponent : BaseActivityComponent {
    fun inject(splashActivity: SplashActivity)
}
