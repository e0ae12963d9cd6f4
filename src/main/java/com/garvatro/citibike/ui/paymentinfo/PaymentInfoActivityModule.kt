package com.garvatro.citibike.ui.paymentinfo

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.data.providers.BillingCountryDataFetcher
import com.garvatro.citibike.data.providers.member.MemberData
import com.garvatro.citibike.helpers.CryptoHelper
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.interfaces.ConfigDataProvider
import com.garvatro.citibike.prefs.UserPreferences
import dagger.Module
import dagger.Provides

/**
 * Dagger module for PaymentInfoActivity
 */
@Module
class PaymentInfoActivityModule {

    /**
     * Provide instance of presenter
     */
    @Provides
    fun providePaymentInfoPresenter(interactor: MotivateLayerInteractor,
                                    memberData: MemberData,
                                    userPreferences: UserPreferences,
                                    billingCountryDataFetcher: BillingCountryDataFetcher,
                                    configDataProvider: ConfigDataProvider,
                                    cryptoHelper: CryptoHelper,
                                    generalAnalyticsController: GeneralAnalyticsController): PaymentInfoMVP.Presenter =
            PaymentInfoPresenter(interactor, memberData, userPreferences, billingCountryDataFetcher, configDataProvider, cryptoHelper, generalAnalyticsController)
}
