/*
 * Fragment-scoped component whose inject overload fills a CreateAddressFragment's presenter and
 * wrapper fields.
 */
package com.garvatro.citibike.ui.registration.signup.createaddress

import com.garvatro.citibike.dagger.BaseFragmentComponent
import com.garvatro.citibike.dagger.FragmentScope

@FragmentScope
interface CreateAddressFragmentComponent : BaseFragmentComponent {
    fun inject(createAddressFragment: CreateAddressFragment)
}
