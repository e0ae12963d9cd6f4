/*
 * Binds the take-over screen's listener to the activity passed in, then builds the presenter
 * around that listener, so the presenter reports back to that same activity.
 */
package com.garvatro.citibike.dagger

import com.garvatro.citibike.ui.takeover.TakeOverActivity
import com.garvatro.citibike.ui.takeover.TakeOverListener
import com.garvatro.citibike.ui.takeover.TakeOverMVP
import com.garvatro.citibike.ui.takeover.TakeOverPresenter
import dagger.Module
import dagger.Provides

@Module
class TakeOverActivityModule(private val takeOverActivity: TakeOverActivity) {

    @Provides
    internal fun provideTakeOverListener(): TakeOverListener {
        return takeOverActivity
    }

    @Provides
    internal fun provideTakeOverPresenter(takeOverListener: TakeOverListener): TakeOverMVP.Presenter {
        return TakeOverPresenter(takeOverListener)
    }


}
