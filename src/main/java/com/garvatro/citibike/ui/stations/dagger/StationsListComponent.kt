/*
 * Activity-scoped Dagger component that injects StationsListActivity and exposes map, favorites,
 * data, location and user dependencies as provision methods, so components that depend on it can
 * reuse these instances.
 */
package com.garvatro.citibike.ui.stations.dagger

import com.garvatro.citibike.controllers.interfaces.UserController
import com.garvatro.citibike.dagger.ActivityScope
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.data.DataManager
import com.garvatro.citibike.data.FavoritesDataProvider
import com.garvatro.citibike.data.MapDataProvider
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.ui.stations.StationsListActivity

@ActivityScope
interface StationsListComponent : BaseActivityComponent {
    fun inject(activity: StationsListActivity)
    fun getStationDataProvider(): MapDataProvider
    fun getFavoritesDataProvider(): FavoritesDataProvider
    fun getDataManager(): DataManager
    fun getLocationController(): LocationController
    fun getUserController(): UserController
}
