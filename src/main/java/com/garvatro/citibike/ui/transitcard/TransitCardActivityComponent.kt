/*
 * Activity-scoped component that exposes the transit card presenter and injects a
 * TransitCardActivity's members.
 */
package com.garvatro.citibike.ui.transitcard

import com.garvatro.citibike.dagger.ActivityScope
import com.garvatro.citibike.dagger.BaseActivityComponent

@ActivityScope
interface TransitCardActivityComponent : BaseActivityComponent {

    fun getPresenter(): TransitCardMVP.Presenter

    fun inject(transitCardActivity: TransitCardActivity)
}
