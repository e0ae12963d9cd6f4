/*
 * Serves app configuration values such as currency, minimum age, public key, rental delay and
 * outside-area fee from the Config held in the base fetcher's cachedData, and falls back to fixed
 * defaults when nothing is cached. The overridden hooks connect the base fetcher to storage.
 * Network responses come from the interactor and are wrapped into a Config, which is serialized
 * with Gson into a private SharedPreferences file. The disk source reads the Config back from that
 * same key, and the same file also keeps the last network update timestamp.
 */
package com.garvatro.citibike.data.providers.places

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.config.ConfigResponse
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.data.providers.AbstractDataFetcher
import com.garvatro.citibike.extensions.applyString
import com.garvatro.citibike.interfaces.ConfigDataProvider
import com.garvatro.citibike.interfaces.TimeProvider
import com.garvatro.citibike.models.Config
import com.google.gson.Gson
import com.google.gson.JsonParseException

import java.util.concurrent.TimeUnit

import retrofit2.Response

import rx.Observable

/**
 * The base class receives the tag, a one-day span in milliseconds and the time provider.
 */
class ConfigDataFetcherImpl(private val context: Context,
                            timeProvider: TimeProvider,
                            private val interactor: MotivateLayerInteractor,
                            private val gson: Gson)
                            : AbstractDataFetcher<Config, ConfigResponse>(TAG, TimeUnit.DAYS.toMillis(1), timeProvider),
                            ConfigDataProvider {

    private val mPreferences: SharedPreferences

    init {
        mPreferences = this.context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /**
     * When there is no cached config or it has no currency, the scheme_currency string resource is
     * used instead.
     */
    override fun getCurrencyCode(): String {
        val data = cachedData
        return data?.keyValues?.currency ?: context.resources.getString(R.string.scheme_currency)
    }

    /**
     * Returns 0 when nothing is cached, when the value is null or when it is not a plain integer:
     * "16" gives 16, while "16+" throws NumberFormatException, which is swallowed and leaves
     * minimumAge at 0.
     */
    override fun getMinimumAge(): Int {
        var minimumAge: Int = 0
        val data = this.cachedData
        if(data != null) {
            if (data.keyValues.minimumAge == null) {
                return 0
            }
            try {
                minimumAge = Integer.parseInt(data.keyValues.minimumAge)
            } catch (exception: NumberFormatException) {
            }

        }
        return minimumAge
    }

    override fun getPublicKey(): String? {
        val data = this.cachedData

        return data?.keyValues?.securityPublicKey
    }

    /**
     * Yields 0 both when nothing is cached and when the config has no mobileRental block.
     */
    override fun getMobileMaxDelayBetweenBikeDefectAndBikeInMs(): Long {
        val data = this.cachedData
        if(data != null) {
            if (data.keyValues.mobileRental == null) {
                return 0
            }

            return data.keyValues.mobileRental!!.mobileMaxDelayBetweenBikeDefectAndBikeInMs
        }

        return 0
    }

    override fun getOutsideServiceAreaFee(): Int? {
        val data = this.cachedData

        return data?.keyValues?.outsideServiceAreaFee
    }

    /**
     * When async is true, the combined fetchData path is skipped and the network-only path of the
     * base class is used.
     */
    override fun getConfig(async: Boolean): Observable<Config> {
        if (async) {
            return fetchDataFromNetworkOnly()
        }

        return fetchData()
    }

    /**
     * The stored config is read only when something subscribes, on the subscribing thread, and it
     * emits exactly one value before completing.
     */
    override fun makeGetFromDisk(): Observable<Config> {
        return Observable.create(Observable.OnSubscribe<Config> { subscriber ->
            subscriber.onNext(readConfig())
            subscriber.onCompleted()
        })
    }

    override fun makeFetchFromNetwork(): Observable<Response<ConfigResponse>> {
        return interactor.getConfig()
    }

    override fun makeEmptyNetworkData(): ConfigResponse {
        return ConfigResponse()
    }

    override fun transformNetworkData(networkData: ConfigResponse): Config {
        return Config(networkData.keyValues)
    }

    override fun saveTransformedNetworkData(data: Config) {
        saveToPreference(data)
    }

    override fun saveNetworkLastUpdate(timestamp: Long) {
        mPreferences.edit().putLong(CONFIG_UPDATE_TIMESTAMP, timestamp).apply()
    }

    /**
     * Reports 0 when no update has ever been saved.
     */
    override fun getNetworkLastUpdate(): Long {
        return mPreferences.getLong(CONFIG_UPDATE_TIMESTAMP, 0)
    }

    /**
     * A serialization failure is only logged, so the previously stored JSON stays in place.
     */
    private fun saveToPreference(config: Config) {
        try {
            val configJson = gson.toJson(config)
            mPreferences.applyString(PREF_KEY_CONFIG, configJson)
        } catch (e: JsonParseException) {
            Log.e(TAG, "Json parse exception")
        }
    }

    private fun readConfig(): Config {
        try {
            val jsonConfig = mPreferences.getString(PREF_KEY_CONFIG, "")
            // A missing entry defaults to an empty string, and if Gson yields null for it, an
            // empty Config(null) is returned instead of null.
            return gson.fromJson(jsonConfig, Config::class.java) ?: Config(null)
        } catch (e: JsonParseException) {
            Log.e(TAG, "Json parse exception")
            return Config(null)
        }
    }

    /**
     * These keys must remain stable, or configs and timestamps saved earlier will no longer be
     * found.
     */
    companion object {
        private val TAG = "ConfigDataFetcherImpl"
        private val PREFERENCES_NAME = "config_preference"
        private val PREF_KEY_CONFIG = "CONFIG"
        private val CONFIG_UPDATE_TIMESTAMP = "config_update"
    }
}
