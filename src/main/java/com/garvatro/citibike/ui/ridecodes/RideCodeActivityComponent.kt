/*
 * Dagger component scoped to one activity. It injects RideCodeActivity and exposes the application
 * context, the ride code preferences and the presenter to anything built from it.
 */
package com.garvatro.citibike.ui.ridecodes

import android.content.Context
import com.garvatro.citibike.dagger.ActivityScope
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.ForApplication
import com.garvatro.citibike.prefs.RideCodesPreferences

@ActivityScope
interface RideCodeActivityComponent : BaseActivityComponent {
    fun inject(rideCodeActivity: RideCodeActivity)

    @ForApplication
    fun getContext(): Context

    fun getRideCodesPreferences(): RideCodesPreferences

    fun getRideCodePresenter(): RideCodeMVP.Presenter

}
