/*
 * Search results presenter for ride planning. It reuses the shared search presenter and adds one
 * flag for showing the current location. Each view passed to onCreateView is pushed through a
 * subject, and showCurrentLocation applies its value to views created after it is called.
 */
package com.garvatro.citibike.ui.planride.mvp

import com.garvatro.citibike.MVP
import com.garvatro.citibike.data.FavoritesDataProvider
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.ui.unifiedsearch.mvp.BaseSearchPresenter
import com.garvatro.citibike.ui.unifiedsearch.mvp.SearchMVP
import com.garvatro.citibike.ui.unifiedsearch.search.SearchController
import rx.Subscription
import rx.subjects.PublishSubject

class DirectionsResultsPresenter(
  userPreferences: UserPreferences,
  favoritesDataProvider: FavoritesDataProvider,
  searchController: SearchController,
  searchModel: SearchMVP.Model,
  locationController: LocationController,
  generalAnalyticsController: GeneralAnalyticsController
) : BaseSearchPresenter(
    searchController,
    searchModel,
    locationController,
    favoritesDataProvider,
    userPreferences,
    generalAnalyticsController
),
    DirectionsResultsMVP.Presenter {

  /**
   * A PublishSubject replays nothing, so a view reaches only the subscribers present at the moment
   * it is emitted.
   */
  private var onCreateViewSubject: PublishSubject<DirectionsResultsMVP.View> = PublishSubject.create()
  private var showCurrentLocationSubscription: Subscription? = null
  // TODO clean up memory leaks
  override fun onCreateView(view: MVP.View) {
    super.onCreateView(view)
    // The view must implement DirectionsResultsMVP.View. Any other type makes this cast throw
    // after the base presenter has already received it.
    onCreateViewSubject.onNext(view as DirectionsResultsMVP.View)
  }

  override fun showCurrentLocation(show: Boolean) {
    // Each call replaces the previous subscription. The current view is not updated. Every later
    // view receives only the latest value.
    showCurrentLocationSubscription?.unsubscribe()
    showCurrentLocationSubscription = onCreateViewSubject.subscribe { view -> view.showCurrentLocation(show) }
  }

  companion object {
    private val TAG = "DirectionsResultsPresenter"
  }
}
