/*
 * Contract for the directions search results screen, adding to the search contract a flag for
 * showing the current location, in both view and presenter.
 */
package com.garvatro.citibike.ui.planride.mvp

import com.garvatro.citibike.MVP
import com.garvatro.citibike.ui.unifiedsearch.mvp.SearchMVP

interface DirectionsResultsMVP : MVP {

  interface View : SearchMVP.View {
    fun showCurrentLocation(show: Boolean)
  }

  interface Presenter : SearchMVP.Presenter {
    fun showCurrentLocation(show: Boolean)
  }
}
