/*
 * Fragment-scoped component for the user information step. It exposes the analytics controller and
 * injects a UserInformationFragment's members.
 */
package com.garvatro.citibike.ui.registration.signup.userinformation

import com.garvatro.citibike.dagger.BaseFragmentComponent
import com.garvatro.citibike.dagger.FragmentScope
import com.garvatro.citibike.helpers.GeneralAnalyticsController

@FragmentScope
interface UserInformationFragmentComponent : BaseFragmentComponent {
    fun getGeneralAnalyticsController(): GeneralAnalyticsController
    fun inject(userInformationFragment: UserInformationFragment)
}
