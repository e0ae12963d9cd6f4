/*
 * Fragment-scoped Dagger component adding an injection entry point for ProfileFragment to what
 * BaseFragmentComponent declares.
 */
package com.garvatro.citibike.ui.menu.dagger

import com.garvatro.citibike.dagger.BaseFragmentComponent
import com.garvatro.citibike.dagger.FragmentScope
import com.garvatro.citibike.ui.menu.ProfileFragment

@FragmentScope
interface ProfileFragmentComponent : BaseFragmentComponent {
    fun inject(profileFragment: ProfileFragment)
}
