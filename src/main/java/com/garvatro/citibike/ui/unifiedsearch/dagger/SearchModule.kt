/*
 * Wires the unified search screen for Dagger, and each provider builds a new instance per request
 * because none carries a scope annotation. The presenter provider asks Dagger for a
 * SearchController and a SearchMVP.Model, so those two come from the other methods here. Location,
 * favorites, preferences, map data, resources and analytics must be supplied from outside this
 * module. The model is exposed only as the SearchMVP.Model interface, so injected code never
 * depends on SearchModel directly.
 */
package com.garvatro.citibike.ui.unifiedsearch.dagger

import com.garvatro.citibike.data.FavoritesDataProvider
import com.garvatro.citibike.data.MapDataProvider
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.ui.map.ResProvider
import com.garvatro.citibike.ui.unifiedsearch.mvp.BaseSearchPresenter
import com.garvatro.citibike.ui.unifiedsearch.mvp.SearchMVP
import com.garvatro.citibike.ui.unifiedsearch.mvp.SearchModel
import com.garvatro.citibike.ui.unifiedsearch.search.SearchController
import dagger.Module
import dagger.Provides

@Module
class SearchModule {

    @Provides
    fun provideSearchModel(): SearchMVP.Model =
            SearchModel()

    @Provides
    fun provideSearchPresenter(searchController: SearchController,
                               searchModel: SearchMVP.Model,
                               locationController: LocationController,
                               favoritesDataProvider: FavoritesDataProvider,
                               userPreferences: UserPreferences,
                               generalAnalyticsController: GeneralAnalyticsController): SearchMVP.Presenter =
            BaseSearchPresenter(searchController,
                    searchModel,
                    locationController,
                    favoritesDataProvider,
                    userPreferences,
                    generalAnalyticsController)

    /**
     * Builds the controller that runs queries over map data, and the presenter provider above
     * receives it as its first argument.
     */
    @Provides
    fun provideSearchController(mapDataProvider: MapDataProvider,
                                resProvider: ResProvider,
                                locationController: LocationController,
                                userPreferences: UserPreferences): SearchController =
            SearchController(mapDataProvider, resProvider, locationController, userPreferences)

}
