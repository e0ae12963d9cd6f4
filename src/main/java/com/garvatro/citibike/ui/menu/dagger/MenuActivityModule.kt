/*
 * Supplies Dagger with the presenters used by the menu screens, each built from shared
 * dependencies such as user preferences, resources and analytics. None of the provider methods
 * carries a scope annotation, so Dagger calls them again for every request and each injection site
 * gets a fresh presenter.
 */
package com.garvatro.citibike.ui.menu.dagger

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.controllers.interfaces.UserController
import com.garvatro.citibike.data.providers.member.MemberData
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.helpers.analytics.FirebaseEventHelper
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.main.RideDataProvider
import com.garvatro.citibike.ui.map.ResProvider
import com.garvatro.citibike.ui.menu.MenuActivity
import com.garvatro.citibike.ui.menu.mvp.LastRideDetailMVP
import com.garvatro.citibike.ui.menu.mvp.LastRideDetailPresenter
import com.garvatro.citibike.ui.menu.mvp.MenuLoggedInPresenter
import com.garvatro.citibike.ui.menu.mvp.MenuMVP
import com.garvatro.citibike.ui.menu.mvp.ProfileMVP
import com.garvatro.citibike.ui.menu.mvp.ProfilePresenter
import com.garvatro.citibike.ui.menu.mvp.RideDetailMVP
import com.garvatro.citibike.ui.menu.mvp.RideDetailPresenter
import com.garvatro.citibike.ui.menu.mvp.RideHistoryMVP
import com.garvatro.citibike.ui.menu.mvp.RideHistoryPresenter
import dagger.Module
import dagger.Provides

/**
 * Created with the hosting MenuActivity; the providers shown take all their inputs from the
 * parameters Dagger passes in.
 */
@Module
class MenuActivityModule(private val menuActivity: MenuActivity) {

    /**
     * The profile presenter is the only one here that receives MotivateLayerInteractor and
     * MemberData, alongside preferences, resources and analytics.
     */
    @Provides
    fun provideProfilePresenter(userPreferences: UserPreferences,
                                interactor: MotivateLayerInteractor,
                                resProvider: ResProvider,
                                memberData: MemberData,
                                generalAnalyticsController: GeneralAnalyticsController): ProfileMVP.Presenter {
        return ProfilePresenter(userPreferences, interactor, resProvider, memberData, generalAnalyticsController)
    }

    /**
     * Returned as the MenuMVP.Presenter interface, so consumers depend only on that contract; the
     * logged-in implementation also gets the UserController.
     */
    @Provides
    fun provideMenuLoggedInPresenter(userPreferences: UserPreferences,
                                     resProvider: ResProvider,
                                     firebaseEventHelper: FirebaseEventHelper,
                                     generalAnalyticsController: GeneralAnalyticsController,
                                     userController: UserController): MenuMVP.Presenter {
        return MenuLoggedInPresenter(userPreferences, resProvider, generalAnalyticsController, userController)
    }

    /**
     * Ride history is the only presenter here built with a RideDataProvider.
     */
    @Provides
    fun provideRideHistoryPresenter(userPreferences: UserPreferences,
                                    rideDataProvider: RideDataProvider,
                                    generalAnalyticsController: GeneralAnalyticsController): RideHistoryMVP.Presenter {
        return RideHistoryPresenter(userPreferences, rideDataProvider, generalAnalyticsController)
    }

    /**
     * UserPreferences is passed in the presenter's Model slot, so it must implement
     * LastRideDetailMVP.Model and is where the last closed rental and its statistics are read
     * from.
     */
    @Provides
    fun provideLastRideDetailPresenter(userPreferences: UserPreferences, resProvider: ResProvider,
                                       generalAnalyticsController: GeneralAnalyticsController): LastRideDetailMVP.Presenter {
        return LastRideDetailPresenter(userPreferences, resProvider, generalAnalyticsController)
    }

    /**
     * Built from the same three inputs as the last-ride presenter, but returned as
     * RideDetailMVP.Presenter.
     */
    @Provides
    fun provideRideDetailPresenter(userPreferences: UserPreferences, resProvider: ResProvider,
                                   generalAnalyticsController: GeneralAnalyticsController): RideDetailMVP.Presenter {
        return RideDetailPresenter(userPreferences, resProvider, generalAnalyticsController)
    }

}
