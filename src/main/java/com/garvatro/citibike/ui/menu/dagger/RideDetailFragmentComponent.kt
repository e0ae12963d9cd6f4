/*
 * Fragment-scoped Dagger component that adds an injection entry point for RideDetailFragment to
 * what BaseFragmentComponent declares.
 */
package com.garvatro.citibike.ui.menu.dagger

import com.garvatro.citibike.dagger.BaseFragmentComponent
import com.garvatro.citibike.dagger.FragmentScope
import com.garvatro.citibike.ui.menu.RideDetailFragment

@FragmentScope
interface RideDetailFragmentComponent : BaseFragmentComponent {
    fun inject(rideDetailFragment: RideDetailFragment)
}
