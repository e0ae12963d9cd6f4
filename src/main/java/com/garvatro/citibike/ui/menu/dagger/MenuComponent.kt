/*
 * Declares the activity-scoped component for the menu: it exposes the menu presenters plus shared
 * resource, interactor and analytics objects for direct lookup, and injects MenuActivity's fields.
 */
package com.garvatro.citibike.ui.menu.dagger

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.dagger.ActivityScope
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.ui.map.ResProvider
import com.garvatro.citibike.ui.menu.MenuActivity
import com.garvatro.citibike.ui.menu.mvp.LastRideDetailMVP
import com.garvatro.citibike.ui.menu.mvp.MenuMVP
import com.garvatro.citibike.ui.menu.mvp.ProfileMVP
import com.garvatro.citibike.ui.menu.mvp.RideDetailMVP
import com.garvatro.citibike.ui.menu.mvp.RideHistoryMVP

@ActivityScope
interface MenuComponent : BaseActivityComponent {
    val menuLoggedInPresenter: MenuMVP.Presenter
    val rideHistoryPresenter: RideHistoryMVP.Presenter
    val profilePresenter: ProfileMVP.Presenter
    val rideDetailPresenter: RideDetailMVP.Presenter
    val resProvider: ResProvider
    val motivateLayerInteractor: MotivateLayerInteractor
    val generalAnalyticsController: GeneralAnalyticsController
    val lastRideDetailPresenter: LastRideDetailMVP.Presenter
    /**
     * Must be called before MenuActivity reads any injected field; the presenters are unscoped, so
     * the ones it injects are different instances from those returned by the properties above.
     */
    fun inject(menuActivity: MenuActivity)
}
