/*
 * Builds the plan-ride screen's presenter from thirteen collaborators: the search, results and
 * map-preview sub-presenters, Gson, the motivateLayer interactor, location, the model, user
 * preferences, unlock and quick-renew controllers, map data, resources and push. The class keeps
 * no state. Its one method passes every argument through to PlanRidePresenter unchanged and
 * returns the result typed as the PlanRideMVP.Presenter interface, so callers depend only on that
 * contract.
 */
package com.garvatro.citibike.ui.planride.dagger

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.controllers.quickrenew.QuickRenewController
import com.garvatro.citibike.controllers.unlock.UnlockController
import com.garvatro.citibike.dagger.ActivityScope
import com.garvatro.citibike.data.MapDataProvider
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.push.PushManager
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.ui.map.ResProvider
import com.garvatro.citibike.ui.planride.mvp.DirectionsMapPreviewPresenter
import com.garvatro.citibike.ui.planride.mvp.DirectionsResultsPresenter
import com.garvatro.citibike.ui.planride.mvp.DirectionsSearchPresenter
import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP
import com.garvatro.citibike.ui.planride.mvp.PlanRidePresenter
import com.google.gson.Gson

/**
 * Carries the same activity scope annotation as PlanRideActivityComponent, which exposes the
 * presenter this class builds.
 */
@ActivityScope
class PlanRideModule {
    /**
     * Each call constructs a new PlanRidePresenter, and the parameter list mirrors its constructor
     * one for one. Adding a constructor dependency means adding a parameter here and passing it in
     * the same position. The model argument has the same PlanRideMVP.Model type that
     * PlanRideActivityComponent exposes.
     */
    @ActivityScope
    fun providePlanRidePresenter(directionsSearchPresenter: DirectionsSearchPresenter,
                                 directionsResultsPresenter: DirectionsResultsPresenter,
                                 directionsMapPreviewPresenter: DirectionsMapPreviewPresenter,
                                 gson: Gson,
                                 motivateLayerInteractor: MotivateLayerInteractor,
                                 locationController: LocationController,
                                 model: PlanRideMVP.Model,
                                 userPreferences: UserPreferences,
                                 unlockController: UnlockController,
                                 mapDataProvider: MapDataProvider,
                                 quickRenewController: QuickRenewController,
                                 resProvider: ResProvider,
                                 pushManager: PushManager
    )
            : PlanRideMVP.Presenter = PlanRidePresenter(directionsSearchPresenter,
                                                        directionsResultsPresenter,
                                                        directionsMapPreviewPresenter,
                                                        gson,
                                                        motivateLayerInteractor,
                                                        locationController,
                                                        model,
                                                        userPreferences,
                                                        unlockController,
                                                        mapDataProvider,
                                                        quickRenewController,
                                                        resProvider,
                                                        pushManager)
}
