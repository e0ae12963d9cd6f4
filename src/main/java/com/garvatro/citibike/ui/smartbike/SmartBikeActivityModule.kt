/*
 * Supplies this screen's model and presenter to Dagger. The presenter provider takes the model
 * from the provider above plus eight other dependencies, which must be bound elsewhere in the
 * graph. It passes all nine to SmartBikePresenter's constructor in the order shown. Neither
 * provider is scoped, so each request builds a new instance.
 */
package com.garvatro.citibike.ui.smartbike

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.data.MapDataProvider
import com.garvatro.citibike.helpers.LocationHelper
import com.garvatro.citibike.interfaces.ConfigDataProvider
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.main.RideDataProvider
import com.garvatro.citibike.ui.map.LocationController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Module
import dagger.Provides

@Module
class SmartBikeActivityModule {

    @Provides
    fun provideSmartBikeModel(): SmartBikeMVP.Model {
        // Returns a new SmartBikeModel on every request.
        return SmartBikeModel()
    }

    @Provides
    fun provideSmartBikePresenter(model: SmartBikeMVP.Model,
                                  motivateLayerInteractor: MotivateLayerInteractor,
                                  rideDataProvider: RideDataProvider,
                                  locationController: LocationController,
                                  locationHelper: LocationHelper,
                                  mapDataProvider: MapDataProvider,
                                  firebaseRemoteConfig: FirebaseRemoteConfig,
                                  userPreferences: UserPreferences,
                                  configDataProvider: ConfigDataProvider)
            : SmartBikeMVP.Presenter {
        // The argument order must match the SmartBikePresenter constructor.
        return SmartBikePresenter(model, motivateLayerInteractor, rideDataProvider, locationController, locationHelper, mapDataProvider, firebaseRemoteConfig, userPreferences, configDataProvider)
    }
}
