/*
 * Supplies the ride code presenter to the activity component. The presenter is wired from
 * preferences, resources, the API interactor and ride data drawn from the wider graph.
 */
package com.garvatro.citibike.ui.ridecodes

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.prefs.RideCodesPreferences
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.main.RideDataProvider
import com.garvatro.citibike.ui.map.ResProvider
import com.google.gson.Gson
import dagger.Module
import dagger.Provides

@Module
class RideCodeActivityModule(private val rideCodeActivity: RideCodeActivity) {

    /**
     * There is no scope annotation, so Dagger calls this again for every request. Each injection
     * of the presenter builds a fresh RideCodePresenter.
     */
    @Provides
    fun provideRideCodePresenter(
            gson: Gson,
            rideCodesPreferences: RideCodesPreferences,
            userPreferences: UserPreferences,
            resProvider: ResProvider,
            interactor: MotivateLayerInteractor,
            rideDataProvider: RideDataProvider

    ): RideCodeMVP.Presenter =
            RideCodePresenter(rideCodesPreferences, userPreferences, resProvider, interactor, rideDataProvider)
}
