/*
 * Fragment-scoped Dagger component that adds an injection entry point for LastRideDetailFragment
 * to what BaseFragmentComponent declares.
 */
package com.garvatro.citibike.ui.menu.dagger

import com.garvatro.citibike.dagger.BaseFragmentComponent
import com.garvatro.citibike.dagger.FragmentScope
import com.garvatro.citibike.ui.menu.LastRideDetailFragment

@FragmentScope
interface LastRideDetailFragmentComponent : BaseFragmentComponent {
    fun inject(lastRideDetailFragment: LastRideDetailFragment)
}
