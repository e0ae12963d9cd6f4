/*
 * Builds the application-wide Singleton objects: the application Context, location request
 * settings, one Gson with custom type adapters, the preference stores, RxJava schedulers, and the
 * data providers and fetchers that combine them. Dagger creates each object the first time
 * something needs it and reuses that instance afterwards. Several providers share the same Gson,
 * TimeProvider and MotivateLayerInteractor, so all fetchers built here work with one copy of each.
 * Gson, the closed-rentals deserializer and UserPreferences depend on each other in a loop, and a
 * dagger Lazy breaks that loop.
 */
package com.garvatro.citibike.dagger

import android.content.Context

import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.api.ClosedRentalsDeserializer
import com.garvatro.citibike.api.LocationSerializer
import com.garvatro.citibike.api.firebase.FirebaseInteractor
import com.garvatro.citibike.api.model.ClosedRentalResponse
import com.garvatro.citibike.api.model.Location
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.constants.AppConsts
import com.garvatro.citibike.controllers.interfaces.UserController
import com.garvatro.citibike.data.DataManager
import com.garvatro.citibike.data.DataManagerImpl
import com.garvatro.citibike.data.MapDataProvider
import com.garvatro.citibike.data.providers.BillingCountryDataFetcher
import com.garvatro.citibike.data.providers.ShippingCountryDataFetcher
import com.garvatro.citibike.data.providers.TimeProviderImpl
import com.garvatro.citibike.data.providers.member.MemberData
import com.garvatro.citibike.data.providers.member.MemberDataImplementation
import com.garvatro.citibike.data.providers.places.ConfigDataFetcherImpl
import com.garvatro.citibike.helpers.CryptoHelper
import com.garvatro.citibike.helpers.LocationHelper
import com.garvatro.citibike.helpers.LocationHelperImpl
import com.garvatro.citibike.helpers.analytics.FirebaseEventHelper
import com.garvatro.citibike.interfaces.ConfigDataProvider
import com.garvatro.citibike.interfaces.TimeProvider
import com.garvatro.citibike.prefs.DataUpdatesPreferences
import com.garvatro.citibike.prefs.MapPreferences
import com.garvatro.citibike.prefs.PaymentPreferences
import com.garvatro.citibike.prefs.RideCodesPreferences
import com.garvatro.citibike.prefs.RideTrackingPreferences
import com.garvatro.citibike.prefs.SignUpPreferences
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.push.PushManager
import com.garvatro.citibike.ui.favorites.FavoriteIdsDataFetcher
import com.garvatro.citibike.ui.main.MainMVP
import com.garvatro.citibike.ui.main.MapController
import com.garvatro.citibike.ui.main.RideDataProvider
import com.garvatro.citibike.ui.main.RideDataProviderImpl
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.ui.map.MapDataFetcher
import com.garvatro.citibike.ui.map.ResProvider
import com.garvatro.citibike.ui.map.ResProviderImpl
import com.garvatro.citibike.ui.map.RideInProgressManager
import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP
import com.garvatro.citibike.ui.planride.mvp.PlanRideModel
import com.garvatro.citibike.ui.registration.PurchaseProductDataProvider
import com.garvatro.citibike.ui.registration.PurchaseProductDataProviderImpl
import com.crashlytics.android.answers.Answers
import com.google.android.gms.location.LocationRequest
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Lazy
import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Dagger Application level dependency module
 *
 * @param polarisApplication current running PolarisApplication
 */
@Module
open class AppModule(private val polarisApplication: PolarisApplication) {

    /**
     * @return a [ForApplication]-scoped [Context] stored in this [com.garvatro.citibike.PolarisApplication]
     */
    @ForApplication
    @Provides
    @Singleton
    fun activityContext(): Context {
        // The application context lives as long as the process, so Singleton objects that keep it
        // hold no reference to an activity.
        return polarisApplication.applicationContext
    }

    /**
     * A single request instance: updates come every LOCATION_CHECK_INTERVAL and never faster than
     * LOCATION_CHECK_FASTEST_INTERVAL, both in milliseconds as LocationRequest expects. The toLong
     * calls turn the constants into the Long values the setters take.
     */
    @Provides
    @Singleton
    internal fun provideLocationRequest(): LocationRequest {
        return LocationRequest.create().apply {
            interval = AppConsts.LOCATION_CHECK_INTERVAL.toLong()
            fastestInterval = AppConsts.LOCATION_CHECK_FASTEST_INTERVAL.toLong()
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }


    /**
     * Binds ResProviderImpl to the ResProvider interface, so injection sites depend only on the
     * interface.
     */
    @Provides
    @Singleton
    internal fun provideResProvider(@ForApplication context: Context,
                                    userPreferences: UserPreferences,
                                    firebaseRemoteConfig: FirebaseRemoteConfig): ResProvider =
            ResProviderImpl(context, userPreferences, firebaseRemoteConfig)

    /**
     * Registers ClosedRentalsDeserializer for ClosedRentalResponse.Rentals and LocationSerializer
     * for Location, while every other type uses Gson's default reflection mapping. Every
     * Gson-dependent object in this module gets this one instance, so they all read and write
     * these two types the same way.
     */
    @Provides
    @Singleton
    fun provideGson(closedRentalsDeserializer: ClosedRentalsDeserializer,
                    locationSerializer: LocationSerializer): Gson {

        return GsonBuilder().registerTypeAdapter(ClosedRentalResponse.Rentals::class.java,
                closedRentalsDeserializer)
                .registerTypeAdapter(Location::class.java, locationSerializer)
                .create()
    }

    /**
     * Needs Gson, which needs ClosedRentalsDeserializer, which needs UserPreferences;
     * provideClosedRentalsConverter breaks that loop.
     */
    @Provides
    @Singleton
    internal fun provideUserPreferences(@ForApplication context: Context,
                                        gson: Gson): UserPreferences =
            UserPreferences(context, gson)

    @Provides
    @Singleton
    internal fun provideSignUpPreferences(@ForApplication context: Context,
                                          gson: Gson): SignUpPreferences =
            SignUpPreferences(context, gson)

    /**
     * This provider and the next four have inferred return types, so Dagger binds the concrete
     * preference classes and injection sites must ask for those classes.
     */
    @Provides
    @Singleton
    internal fun providePaymentPreferences(@ForApplication context: Context) =
            PaymentPreferences(context)

    @Provides
    @Singleton
    internal fun provideRideCodesPreferences(@ForApplication context: Context) =
            RideCodesPreferences(context)

    @Provides
    @Singleton
    internal fun provideDataUpdatesPreferences(@ForApplication context: Context) =
            DataUpdatesPreferences(context)

    @Provides
    @Singleton
    internal fun provideMapPreferences(@ForApplication context: Context) =
            MapPreferences(context)

    @Provides
    @Singleton
    internal fun provideRideTrackingPreferences(@ForApplication context: Context) =
            RideTrackingPreferences(context)

    /**
     * Binds the same UserPreferences singleton as MainMVP.MainModel without creating a new object,
     * so main-screen code and every other UserPreferences user share one state.
     */
    @Provides
    @Singleton
    internal fun provideMainModel(userPreferences: UserPreferences): MainMVP.MainModel = userPreferences

    /**
     * Takes Lazy<UserPreferences> because UserPreferences depends on Gson and Gson depends on this
     * deserializer, and Dagger rejects a direct cycle at compile time. The Lazy creates or looks
     * up UserPreferences only on its first get() and returns that same instance afterwards.
     */
    @Provides
    @Singleton
    internal fun provideClosedRentalsConverter(lazyUserPreferences: Lazy<UserPreferences>) = ClosedRentalsDeserializer(lazyUserPreferences)

    @Provides
    @Singleton
    internal fun provideLocationSerializerConverter() = LocationSerializer()

    /**
     * Gets the same UserPreferences singleton as every other provider here, so push handling sees
     * the stored user state the rest of the app writes.
     */
    @Singleton
    @Provides
    internal fun providePushManager(userPreferences: UserPreferences,
                                    firebaseInteractor: FirebaseInteractor,
                                    @ForApplication context: Context) =
            PushManager(userPreferences, firebaseInteractor, context)

    /**
     * Binds RideDataProviderImpl to RideDataProvider, and it shares the interactor and
     * UserPreferences singletons with MemberData below.
     */
    @Singleton
    @Provides
    internal fun provideRideInteractor(interactor: MotivateLayerInteractor,
                                       userPreferences: UserPreferences): RideDataProvider =
            RideDataProviderImpl(interactor, userPreferences)

    /**
     * MemberDataImplementation also takes the shared TimeProvider, so its time reads match those
     * of the fetchers below.
     */
    @Singleton
    @Provides
    internal fun provideMemberData(userPreferences: UserPreferences,
                                   interactor: MotivateLayerInteractor,
                                   timeProvider: TimeProvider): MemberData =
            MemberDataImplementation(userPreferences, interactor, timeProvider)

    @Singleton
    @Provides
    internal fun provideLocationHelper(@ForApplication context: Context): LocationHelper =
            LocationHelperImpl(context)

    /**
     * Answers.getInstance() returns the library's own instance, so the Singleton scope only caches
     * that reference in the graph.
     */
    @Singleton
    @Provides
    internal fun provideFabricAnswers(): Answers {
        return Answers.getInstance()
    }

    @Singleton
    @Provides
    internal fun provideFirebaseEventHelper(@ForApplication context: Context): FirebaseEventHelper {
        return FirebaseEventHelper(context)
    }

    /**
     * Provides Network IO RxJava [Scheduler].
     *
     * @return created [Scheduler]
     */
    @Singleton
    @Provides
    @NetworkScheduler
    internal fun provideNetworkScheduler(): Scheduler {
        // The NetworkScheduler, ComputationScheduler and UiScheduler qualifiers tell these three
        // Scheduler bindings apart, and without them Dagger would report Scheduler as bound more
        // than once. Schedulers.io() draws on a growing thread pool suited to blocking calls.
        return Schedulers.io()
    }

    /**
     * Provides Computational Observable [Scheduler].
     *
     * @return created [Scheduler]
     */
    @Singleton
    @Provides
    @ComputationScheduler
    internal fun provideComputationScheduler(): Scheduler {
        // Uses a pool sized to the number of CPU cores, meant for CPU-bound work rather than
        // blocking IO.
        return Schedulers.computation()
    }

    /**
     * Provides UI-Thread Observable [Scheduler].
     *
     * @return created [Scheduler]
     */
    @Singleton
    @Provides
    @UiScheduler
    internal fun provideUiScheduler(): Scheduler {
        // Runs work on Android's main thread, the only thread allowed to touch views.
        return AndroidSchedulers.mainThread()
    }

    /**
     * One TimeProvider is shared by MemberData, the config and country fetchers, and
     * MapDataFetcher, so they all read time from the same source.
     */
    @Singleton
    @Provides
    internal fun provideTimeProvide(): TimeProvider = TimeProviderImpl()

    @Singleton
    @Provides
    internal fun provideDataManager(mapDataFetcher: MapDataFetcher,
                                    favoriteIdsDataFetcher: FavoriteIdsDataFetcher): DataManager {
        // The MapDataFetcher passed in is the one from provideStationDataFetcher, so DataManager
        // and any other MapDataFetcher user share one instance.
        return DataManagerImpl(mapDataFetcher, favoriteIdsDataFetcher)
    }

    /**
     * ConfigDataFetcherImpl and the two country fetchers below take the same four dependencies:
     * application context, TimeProvider, MotivateLayerInteractor and Gson.
     */
    @Singleton
    @Provides
    internal fun provideConfigDataProvider(@ForApplication context: Context,
                                           timeProvider: TimeProvider,
                                           interactor: MotivateLayerInteractor,
                                           gson: Gson): ConfigDataProvider =
            ConfigDataFetcherImpl(context, timeProvider, interactor, gson)

    /**
     * Unlike ConfigDataProvider, this fetcher and the shipping one are bound as their concrete
     * classes, not behind an interface.
     */
    @Singleton
    @Provides
    fun provideBillingCountryDataFetcher(@ForApplication context: Context,
                                          timeProvider: TimeProvider,
                                          interactor: MotivateLayerInteractor,
                                          gson: Gson): BillingCountryDataFetcher =
            BillingCountryDataFetcher(context, timeProvider, interactor, gson)

    @Singleton
    @Provides
    fun provideShippingCountryDataFetcher(@ForApplication context: Context,
                                           timeProvider: TimeProvider,
                                           interactor: MotivateLayerInteractor,
                                           gson: Gson): ShippingCountryDataFetcher =
            ShippingCountryDataFetcher(context, timeProvider, interactor, gson)

    /**
     * Bound as MapDataFetcher, which provideDataManager consumes. It combines the shared
     * interactor, Gson and TimeProvider with DataUpdatesPreferences and the LocationController.
     */
    @Singleton
    @Provides
    internal fun provideStationDataFetcher(interactor: MotivateLayerInteractor,
                                           gson: Gson,
                                           timeProvider: TimeProvider,
                                           dataUpdatesPreferences: DataUpdatesPreferences,
                                           locationController: LocationController): MapDataFetcher =
            MapDataFetcher(interactor, gson, timeProvider, dataUpdatesPreferences, locationController)

           /**
            * Binds PlanRideModel as PlanRideMVP.Model, and the Singleton scope keeps one model and
            * its state for the life of the component.
            */
           @Singleton
    @Provides
    fun providePlanRideModel(@ForApplication context: Context,
     gson: Gson): PlanRideMVP.Model = PlanRideModel(context, gson)


         /**
          * Returns the concrete RideInProgressManager built from the map controller, map data
          * provider and map preferences, with one instance per component.
          */
         @Singleton
    @Provides
    fun provideRideInProgressManager(mapController: MapController,
     mapDataProvider: MapDataProvider, mapPreferences: MapPreferences): RideInProgressManager = RideInProgressManager(mapController, mapDataProvider, mapPreferences)

    /**
     * The inferred return type binds the concrete CryptoHelper, created once with the application
     * context.
     */
    @Provides
    @Singleton
    fun provideCryptoHelper(@ForApplication context: Context) = CryptoHelper(context)

    /**
     * Reuses the ConfigDataProvider singleton from provideConfigDataProvider, so purchase data
     * works from the same configuration fetcher as the rest of the app.
     */
    @Provides
    @Singleton
    fun providePurchaseProductDataProvider(configDataProvider: ConfigDataProvider,
                                           apiInteractor: MotivateLayerInteractor,
                                           locationController: LocationController,
                                           userController: UserController): PurchaseProductDataProvider =
            PurchaseProductDataProviderImpl(configDataProvider, apiInteractor, locationController, userController)
}
