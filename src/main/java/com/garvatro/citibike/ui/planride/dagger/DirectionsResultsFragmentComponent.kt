/*
 * Declares fragment-scoped injection for DirectionsResultsFragment, on top of what
 * BaseFragmentComponent exposes.
 */
package com.garvatro.citibike.ui.planride.dagger

import com.garvatro.citibike.dagger.BaseFragmentComponent
import com.garvatro.citibike.dagger.FragmentScope
import com.garvatro.citibike.ui.planride.fragment.DirectionsResultsFragment

@FragmentScope
interface DirectionsResultsFragmentComponent: BaseFragmentComponent {
    fun inject(fragment: DirectionsResultsFragment)
}
