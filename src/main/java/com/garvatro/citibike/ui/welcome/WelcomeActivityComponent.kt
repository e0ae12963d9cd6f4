/*
 * Activity-scoped Dagger component whose inject method fills WelcomeActivity's dependencies.
 */
package com.garvatro.citibike.ui.welcome

import com.garvatro.citibike.dagger.ActivityScope
import com.garvatro.citibike.dagger.BaseActivityComponent

@ActivityScope
interface WelcomeActivityComponent : BaseActivityComponent {
    fun inject(activity: WelcomeActivity)
}
