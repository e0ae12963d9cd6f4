/*
 * Fragment-scoped component that fills RegistrationFragment's injected fields.
 */
package com.garvatro.citibike.ui.login

import com.garvatro.citibike.dagger.BaseFragmentComponent
import com.garvatro.citibike.dagger.FragmentScope

@FragmentScope
interface RegistrationFragmentComponent : BaseFragmentComponent {

    fun inject(registrationFragment: RegistrationFragment)
}
