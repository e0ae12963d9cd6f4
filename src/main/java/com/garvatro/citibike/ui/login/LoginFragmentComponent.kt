/*
 * Fragment-scoped component for login, adding one method that injects LoginFragment's members.
 */
package com.garvatro.citibike.ui.login

import com.garvatro.citibike.dagger.BaseFragmentComponent
import com.garvatro.citibike.dagger.FragmentScope

@FragmentScope
interface LoginFragmentComponent : BaseFragmentComponent {
    fun inject(loginFragment: LoginFragment)
}
