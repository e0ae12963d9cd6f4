/*
 * Supplies the terms screen's graph. The presenter is built from the interactor and the analytics
 * controller, and the activity itself is exposed as the RegistrationTermsFragmentWrapper that its
 * fragments call back into.
 */
package com.garvatro.citibike.ui.registration.registrationterms

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.prefs.SignUpPreferences

import dagger.Module
import dagger.Provides

@Module
class RegistrationTermsActivityModule(private val registrationTermsActivity: RegistrationTermsActivity) {

  @Provides
  internal fun providePresenter(
      interactor: MotivateLayerInteractor,
      generalAnalyticsController: GeneralAnalyticsController,
      signUpPreferences: SignUpPreferences
  ): RegistrationTermsMVP.Presenter {
    return RegistrationTermsPresenter(interactor, generalAnalyticsController)
  }

  @Provides
  internal fun provideLiabilityWaiverAgreementFragmentWrapper(): RegistrationTermsFragmentWrapper {
    // The returned wrapper is the same activity instance this module was built with, so fragment
    // callbacks reach that activity and through it the presenter.
    return registrationTermsActivity
  }
}
