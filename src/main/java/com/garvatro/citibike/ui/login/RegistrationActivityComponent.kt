/*
 * Activity-scoped Dagger component for RegistrationActivity. Its provision methods expose these
 * bindings to components that depend on it, such as the one RegistrationFragment builds.
 */
package com.garvatro.citibike.ui.login

import android.content.Context
import com.garvatro.citibike.dagger.ActivityScope
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.ForApplication
import com.garvatro.citibike.data.providers.member.MemberData
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.interfaces.OnRegisterListener
import com.garvatro.citibike.ui.map.ResProvider

@ActivityScope
interface RegistrationActivityComponent : BaseActivityComponent {

    fun inject(registrationActivity: RegistrationActivity)

    @ForApplication
    fun getContext(): Context

    /**
     * Supplies the activity bound in RegistrationActivityModule, which RegistrationFragment
     * injects as its click listener.
     */
    fun getOnRegisterListener(): OnRegisterListener

    fun getResProvider(): ResProvider

    fun getMemberData(): MemberData

    fun getGeneralAnalyticsController(): GeneralAnalyticsController
}
