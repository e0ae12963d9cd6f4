/*
 * Fragment-scoped component that declares one method, injecting into MenuLoggedInFragment; other
 * members come from BaseFragmentComponent.
 */
package com.garvatro.citibike.ui.menu.dagger

import com.garvatro.citibike.dagger.BaseFragmentComponent
import com.garvatro.citibike.dagger.FragmentScope
import com.garvatro.citibike.ui.menu.MenuLoggedInFragment

@FragmentScope
interface MenuLoggedInFragmentComponent : BaseFragmentComponent {
    fun inject(menuLoggedInFragment: MenuLoggedInFragment)
}
