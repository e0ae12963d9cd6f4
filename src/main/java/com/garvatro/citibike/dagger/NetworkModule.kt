/*
 * Builds the network stack for the bike-system API: an OkHttp builder carrying
 * PolarisHttpLoggingInterceptor, a service that adds MotivateLayerServiceRequestInterceptor to
 * that builder and points Retrofit at the injected Gson, and an interactor wrapping the service.
 * The builder is unscoped, while the service and interactor are singletons, so the builder is
 * requested once for the one service, and one interactor is shared across the component.
 */
package com.garvatro.citibike.dagger

import com.garvatro.citibike.BuildConfig
import com.garvatro.citibike.api.MotivateLayerServiceRequestInterceptor
import com.garvatro.citibike.api.PolarisHttpLoggingInterceptor
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractorImplementation
import com.garvatro.citibike.api.motivateLayer.MotivateLayerService
import com.garvatro.citibike.helpers.TelemetryHelper
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.map.ResProvider
import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Dagger module for the bike system's API: one Retrofit service on BuildConfig.API_BASE_URL, built
 * with the app Gson (closed-rental and Location adapters) and RxJava call adapters.
 */
@Module
class NetworkModule {

    /**
     * A builder rather than a client, so the service can add its own interceptor.
     */
    @Provides
    internal fun provideOkHttpClient(): OkHttpClient.Builder =
            OkHttpClient.Builder().addInterceptor(PolarisHttpLoggingInterceptor())

    /**
     * As a singleton this runs once per component, so the builder it receives is used only here
     * and its interceptors are added a single time.
     */
    @Provides
    @Singleton
    internal fun provideMotivateLayerService(builder: OkHttpClient.Builder,
                                             motivateLayerServiceRequestInterceptor: MotivateLayerServiceRequestInterceptor,
                                             gson: Gson): MotivateLayerService {
        // addInterceptor changes the injected builder in place before build(); OkHttp runs
        // application interceptors in the order they are added, so the logging interceptor comes
        // before the request interceptor.
        val client = builder.addInterceptor(motivateLayerServiceRequestInterceptor).build()
        return Retrofit.Builder()
                .baseUrl(BuildConfig.API_BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(MotivateLayerService::class.java)
    }

    /**
     * Wraps the singleton service; one interactor serves the whole component.
     */
    @Provides
    @Singleton
    internal fun provideMotivateLayerInteractor(motivateLayerService: MotivateLayerService,
                                                telemetryHelper: TelemetryHelper,
                                                resProvider: ResProvider,
                                                gson: Gson,
                                                userPreferences: UserPreferences): MotivateLayerInteractor =
            MotivateLayerInteractorImplementation(motivateLayerService, telemetryHelper, resProvider, gson, userPreferences)
}
