/*
 * Fragment-scoped component whose inject overload fills a CreateAccountFragment's wrapper,
 * resource provider and presenter fields.
 */
package com.garvatro.citibike.ui.registration.signup.createaccount

import com.garvatro.citibike.dagger.BaseFragmentComponent
import com.garvatro.citibike.dagger.FragmentScope

@FragmentScope
interface CreateAccountFragmentComponent : BaseFragmentComponent {
    fun inject(createAccountFragment: CreateAccountFragment)
}
