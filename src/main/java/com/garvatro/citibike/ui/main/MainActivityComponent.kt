/*
 * Declares the activity-scoped Dagger component for the main screen. It injects MainActivity and
 * exposes the presenter and the map, NFC, detail, group-ride, ride-code and smart-bike
 * collaborators from its graph to code that cannot be injected.
 */
package com.garvatro.citibike.ui.main

import com.garvatro.citibike.SmartBikeController
import com.garvatro.citibike.animations.MapAnimationManager
import com.garvatro.citibike.dagger.ActivityScope
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.helpers.RideCodesHelper
import com.garvatro.citibike.ui.groupride.GroupRideMVP
import com.garvatro.citibike.ui.map.DetailManager
import com.garvatro.citibike.ui.map.NfcController

@ActivityScope
interface MainActivityComponent : BaseActivityComponent {
        /**
         * Fills MainActivity's injected members. It has to run before the activity uses any of
         * them.
         */
        fun inject(activity: MainActivity)

        fun getMainPresenter(): MainPresenter
        fun getMapAnimationManager(): MapAnimationManager
        fun getNfcController(): NfcController
        fun getDetailManager(): DetailManager
        fun getGroupRideController(): GroupRideMVP.GroupRideController
        fun getRideCodesHelper(): RideCodesHelper
        fun getSmartBikeController(): SmartBikeController
}
