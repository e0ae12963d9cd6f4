/*
 * Fragment-scoped Dagger component whose only injection target is FavoritesFragment, extending the
 * shared fragment component contract.
 */
package com.garvatro.citibike.ui.stations

import com.garvatro.citibike.dagger.BaseFragmentComponent
import com.garvatro.citibike.dagger.FragmentScope
import com.garvatro.citibike.ui.favorites.FavoritesFragment

@FragmentScope
interface StationsFragmentComponent : BaseFragmentComponent {
    fun inject(fragment: FavoritesFragment)
}
