package com.garvatro.citibike.ui.wrenchreport

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.interfaces.ConfigDataProvider
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.map.ResProvider
import dagger.Module
import dagger.Provides

/**
 * Module which provides the dependencies for the wrench report activity
 */
@Module
class WrenchReportActivityModule {
    /**
     * Presenter for WrenchReportActivity
     */
    @Provides
    fun provideWrenchReportPresenter(configDataProvider: ConfigDataProvider,
                                     resProvider: ResProvider,
                                     interactor: MotivateLayerInteractor,
                                     userPreferences: UserPreferences): WrenchReportMVP.Presenter
            = WrenchReportPresenter(configDataProvider, interactor, resProvider, userPreferences)
}
