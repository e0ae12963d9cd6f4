/*
 * Activity-scoped subcomponent over TakeOverActivityModule that exposes its listener and presenter
 * bindings directly and injects them into a TakeOverActivity.
 */
package com.garvatro.citibike.dagger

import com.garvatro.citibike.ui.takeover.TakeOverActivity
import com.garvatro.citibike.ui.takeover.TakeOverListener
import com.garvatro.citibike.ui.takeover.TakeOverMVP
import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = arrayOf(TakeOverActivityModule::class))
interface TakeOverActivityComponent : BaseActivityComponent {

    val takeOverListener: TakeOverListener
    val takeOverPresenter: TakeOverMVP.Presenter

    fun inject(activity: TakeOverActivity)

}
