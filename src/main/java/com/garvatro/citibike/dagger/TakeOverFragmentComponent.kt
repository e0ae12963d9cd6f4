/*
 * Fragment-scoped component whose only own method injects TakeOverFragment's members.
 */
package com.garvatro.citibike.dagger

import com.garvatro.citibike.ui.takeover.TakeOverFragment

@FragmentScope
interface TakeOverFragmentComponent : BaseFragmentComponent {
    fun inject(takeOverFragment: TakeOverFragment)
}
