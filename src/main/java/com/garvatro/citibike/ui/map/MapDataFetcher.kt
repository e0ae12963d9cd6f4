package com.garvatro.citibike.ui.map

import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.data.providers.AbstractDataFetcher
import com.garvatro.citibike.extensions.getLatLng
import com.garvatro.citibike.interfaces.TimeProvider
import com.garvatro.citibike.models.Bike
import com.garvatro.citibike.models.MapLocation
import com.garvatro.citibike.models.Station
import com.garvatro.citibike.prefs.DataUpdatesPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.Response
import rx.Observable

/**
 * Splits map inventory GeoJSON into station and bike lists plus id lookups. The base class gets a
 * 10 000 ms interval.
 */
class MapDataFetcher(
        private val interactor: MotivateLayerInteractor,
        private val gson: Gson,
        timeProvider: TimeProvider,
        private val dataUpdatesPreferences: DataUpdatesPreferences,
        private val locationController: LocationController)
    : AbstractDataFetcher<MapDataBundle, ResponseBody>(MapDataFetcher.TAG, TimeUnit.SECONDS.toMillis(10), timeProvider) {
    override fun makeGetFromDisk(): Observable<MapDataBundle> {
        val mapDataList = dataUpdatesPreferences.mapDataListAsJson
        // Falls back to an empty collection when the cached JSON can't be parsed
        val mapDataBundle = try {
            // Cached JSON goes through the same transform as network data, so a disk load also
            // emits on dataObservable.
            transformNetworkData(ResponseBody.create(MediaType.parse("application/json"), mapDataList))
        } catch (e: Exception) {
            transformNetworkData(makeEmptyNetworkData())
        }

        return Observable.just(mapDataBundle)
    }

    override fun makeFetchFromNetwork(): Observable<Response<ResponseBody>> {
        return interactor.mapInventory()
    }

    override fun makeEmptyNetworkData(): ResponseBody {
        // Smallest valid FeatureCollection, so the transform yields empty lists rather than
        // throwing.
        return ResponseBody.create(MediaType.parse("application/json"), "{\"features\":[],\"type\":\"FeatureCollection\"}")
    }

    override fun transformNetworkData(n: ResponseBody): MapDataBundle {
        // The body can only be read once; the raw string is kept in the bundle as its JSON form.
        val mapDataListJson = n.string()
        // A collection with null features is swapped for an empty one, so the bundle never holds
        // null features.
        val featureCollection = FeatureCollection.fromJson(mapDataListJson).let { if (it.features() != null) it else FeatureCollection.fromFeatures(ArrayList<Feature>()) }
        val stations = ArrayList<Station>()
        val stationDictionary = HashMap<String?, Station>()
        val bikes = ArrayList<Bike>()
        val bikeDictionary = HashMap<String?, Bike>()
        featureCollection.features()?.forEach {
            val bikesFromFeature = getBikes(it)
            // Features carrying a "station" property become stations, and their bikes also join
            // the overall bike lists.
            if (it.properties()?.has("station") ?: false) {
                val station: Station = gson.fromJson(it.properties()?.get("station"), Station::class.java)
                station.bikes = bikesFromFeature
                station.iconDotDock = it.properties()?.get("icon_dot_dock_layer")?.asString
                // Station features must have Point geometry; any other type throws here.
                val geometry = it.geometry() as Point
                station.lat = geometry.latitude()
                station.lon = geometry.longitude()
                station.distanceFromCurrentLocationInMeters = getDistanceFromCurrentLocation(station)
                stations.add(station)
                // On a duplicate id the later station replaces the earlier in the map, while the
                // list keeps both.
                stationDictionary.put(station.station_id, station)

                bikesFromFeature.forEach { bike ->
                    bikes.add(bike)
                    bikeDictionary.put(bike.bike_id, bike)
                }
            } else {
                // A feature without a station counts only when it holds exactly one bike; zero or
                // several are dropped.
                if (bikesFromFeature.size == 1) {
                    val bike = bikesFromFeature.first()
                    bikes.add(bike)
                    bikeDictionary.put(bike.bike_id, bike)
                }
            }
        }

        val mapDataBundle = MapDataBundle(mapDataListJson, featureCollection, stations, stationDictionary, bikes, bikeDictionary)

        // Subscribers get every transformed bundle, including empty fallbacks.
        dataObservable.onNext(mapDataBundle)

        return mapDataBundle
    }

    private fun getBikes(feature: Feature): List<Bike> {
        return try {
            val typeToken = object : TypeToken<List<Bike>>() {}
            // A missing or malformed "bikes" value lands in the catch and gives an empty list.
            val bikes: List<Bike> = gson.fromJson(feature.properties()?.get("bikes").toString(), typeToken.type)
            bikes.forEach {
                it.lat = feature.getLatLng().latitude
                it.lon = feature.getLatLng().longitude
                it.distanceFromCurrentLocationInMeters = getDistanceFromCurrentLocation(it)
            }
            bikes
        } catch (e: Exception) {
            listOf()
        }
    }

    override fun saveTransformedNetworkData(d: MapDataBundle) {
        dataUpdatesPreferences.mapDataListAsJson = d.asJson
    }

    override fun saveNetworkLastUpdate(timeStamp: Long) {
        dataUpdatesPreferences.saveMapDataUpdateTimeStamp(timeStamp)
    }

    public override fun getNetworkLastUpdate(): Long {
        return dataUpdatesPreferences.mapDataLastUpdateTimestamp
    }

    private fun getDistanceFromCurrentLocation(location: MapLocation): Double {
        // Gives 0.0 when the current location is unknown.
        return locationController.currentLocation?.distanceTo(location.getLatLng()) ?: 0.0
    }

    companion object {
        val TAG: String = MapDataFetcher::class.java.simpleName
    }
}
