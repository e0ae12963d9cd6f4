/*
 * Fragment-scoped Dagger component that injects RegistrationTermsFragment and also exposes the
 * analytics controller to anything built on top of it.
 */
package com.garvatro.citibike.ui.registration.registrationterms

import com.garvatro.citibike.dagger.BaseFragmentComponent
import com.garvatro.citibike.dagger.FragmentScope
import com.garvatro.citibike.helpers.GeneralAnalyticsController

@FragmentScope
interface RegistrationTermsFragmentComponent : BaseFragmentComponent {
    fun provideGeneralAnalyticsController(): GeneralAnalyticsController
    fun inject(registrationTermsFragment: RegistrationTermsFragment)
}
