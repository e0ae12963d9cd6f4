/*
 * Activity-scoped Dagger component that injects SmartBikeActivity and exposes its presenter.
 */
package com.garvatro.citibike.ui.smartbike

import com.garvatro.citibike.dagger.ActivityScope
import com.garvatro.citibike.dagger.BaseActivityComponent

@ActivityScope
interface SmartBikeActivityComponent : BaseActivityComponent {
    fun inject(activity: SmartBikeActivity)
    val presenter: SmartBikeMVP.Presenter
}
