/*
 * Builds the favorites presenter from its data provider, data manager and user controller, and
 * returns it typed only as the Presenter contract.
 */
package com.garvatro.citibike.ui.favorites.dagger

import com.garvatro.citibike.controllers.interfaces.UserController
import com.garvatro.citibike.data.DataManager
import com.garvatro.citibike.data.FavoritesDataProvider
import com.garvatro.citibike.ui.favorites.mvp.FavoritesFragmentMVP
import com.garvatro.citibike.ui.favorites.mvp.FavoritesFragmentPresenter

class FavoritesFragmentModule {

    fun providePresenter(favoritesDataProvider: FavoritesDataProvider, dataManager: DataManager, userController: UserController): FavoritesFragmentMVP.Presenter {
        return FavoritesFragmentPresenter(favoritesDataProvider, dataManager, userController)
    }
}
