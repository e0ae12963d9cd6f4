/*
 * Defines the favorites screen contract: the presenter reacts to a tap by list position, and the
 * view shows a list, an empty state, a logged-out state or a map intent.
 */
package com.garvatro.citibike.ui.favorites.mvp

import android.content.Intent
import com.garvatro.citibike.MVP
import com.garvatro.citibike.models.Station

interface FavoritesFragmentMVP : MVP {

    interface Presenter : MVP.Presenter {
        fun onClickFavorite(position: Int)
    }

    interface View : MVP.View {
        fun showFavorites(favorites: List<Station>)
        fun showNoFavoritesSaved()
        fun showLoggedOut()

        fun showStationOnMapIntent(data: Intent)
    }
}
