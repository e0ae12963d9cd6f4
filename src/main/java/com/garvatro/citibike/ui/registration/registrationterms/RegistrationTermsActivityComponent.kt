/*
 * Activity-scoped Dagger component that injects RegistrationTermsActivity and also exposes the
 * terms presenter, the host wrapper and the analytics controller, so that dependent components or
 * callers can obtain them from it.
 */
package com.garvatro.citibike.ui.registration.registrationterms

import com.garvatro.citibike.dagger.ActivityScope
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.helpers.GeneralAnalyticsController

@ActivityScope
interface RegistrationTermsActivityComponent : BaseActivityComponent {
    fun inject(registrationTermsActivity: RegistrationTermsActivity)
    fun providePresenter(): RegistrationTermsMVP.Presenter
    fun provideLiabilityWaiverAgreementFragmentWrapper(): RegistrationTermsFragmentWrapper
    fun provideGeneralAnalyticsController(): GeneralAnalyticsController
}
