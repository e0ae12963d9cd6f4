/*
 * Activity-scoped Dagger component that hands out the wrench report presenter and injects
 * WrenchReportActivity.
 */
package com.garvatro.citibike.ui.wrenchreport

import com.garvatro.citibike.dagger.ActivityScope
import com.garvatro.citibike.dagger.BaseActivityComponent

@ActivityScope
interface WrenchReportActivityComponent : BaseActivityComponent {

    fun getPresenter(): WrenchReportMVP.Presenter

    fun inject(activity: WrenchReportActivity)
}
