/*
 * Fragment-scoped component for the password step. It exposes the analytics controller and fills a
 * CreatePasswordFragment's injectable members through inject.
 */
package com.garvatro.citibike.ui.registration.signup.createpassword

import com.garvatro.citibike.dagger.BaseFragmentComponent
import com.garvatro.citibike.dagger.FragmentScope
import com.garvatro.citibike.helpers.GeneralAnalyticsController

@FragmentScope
interface CreatePasswordFragmentComponent : BaseFragmentComponent {
    fun getGeneralAnalyticsController(): GeneralAnalyticsController
    fun inject(createPasswordFragment: CreatePasswordFragment)
}
