/*
 * Activity-scoped Dagger component that adds an injection entry point for MenuLoggedOutActivity to
 * what BaseActivityComponent declares.
 */
package com.garvatro.citibike.ui.menu.dagger

import com.garvatro.citibike.dagger.ActivityScope
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.ui.menu.MenuLoggedOutActivity

@ActivityScope
interface MenuLoggedOutActivityComponent : BaseActivityComponent {
    fun inject(activity: MenuLoggedOutActivity)
}
