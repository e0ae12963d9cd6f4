/*
 * Binds the map and favorites data providers, with the favorites provider built on top of a
 * MapDataProvider from this same module. Both providers are unscoped, so every request constructs
 * new instances of each.
 */
package com.garvatro.citibike.dagger

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.data.FavoritesDataProvider
import com.garvatro.citibike.data.FavoritesDataProviderImpl
import com.garvatro.citibike.data.MapDataProvider
import com.garvatro.citibike.data.MapDataProviderImpl
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.ui.favorites.FavoriteIdsDataFetcher
import com.garvatro.citibike.ui.map.MapDataFetcher
import com.garvatro.citibike.ui.map.ResProvider
import dagger.Module
import dagger.Provides

@Module
class DataModule {

    /**
     * Bound by its MapDataProvider return type despite the station name, which is also the type
     * provideFavoritesDataProvider asks for.
     */
    @Provides
    fun provideStationDataProvider(
        mapDataFetcher: MapDataFetcher
    ): MapDataProvider {
        return MapDataProviderImpl(mapDataFetcher)
    }

    @Provides
    fun provideFavoritesDataProvider(
        favoriteIdsDataFetcher: FavoriteIdsDataFetcher,
        mapDataProvider: MapDataProvider,
        interactor: MotivateLayerInteractor,
        resProvider: ResProvider,
        generalAnalyticsController: GeneralAnalyticsController
    ): FavoritesDataProvider {
        // The map data provider passed here is a new MapDataProviderImpl, not one shared with
        // other consumers.
        return FavoritesDataProviderImpl(
            favoriteIdsDataFetcher,
            mapDataProvider,
            interactor,
            resProvider,
            generalAnalyticsController
        )
    }
}
