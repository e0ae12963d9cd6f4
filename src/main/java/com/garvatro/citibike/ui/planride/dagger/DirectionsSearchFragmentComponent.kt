/*
 * Fragment-scoped Dagger component that adds an injection entry point for DirectionsSearchFragment
 * to what BaseFragmentComponent declares.
 */
package com.garvatro.citibike.ui.planride.dagger

import com.garvatro.citibike.dagger.BaseFragmentComponent
import com.garvatro.citibike.dagger.FragmentScope
import com.garvatro.citibike.ui.planride.fragment.DirectionsSearchFragment

@FragmentScope
interface DirectionsSearchFragmentComponent: BaseFragmentComponent {
    fun inject(fragment: DirectionsSearchFragment)
}
