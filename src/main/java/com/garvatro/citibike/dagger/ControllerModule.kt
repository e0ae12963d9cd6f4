/*
 * Binds each controller, helper and animation-manager interface the app injects to one concrete
 * implementation, building it from other bindings that Dagger resolves by type. No provider here
 * has a scope annotation, so every injection point gets a freshly constructed object and no state
 * is shared through this module. Several bindings feed later ones: LocationController,
 * UserController, MParticleController, GeneralAnalyticsController, MapController,
 * MapCameraController, SmartBikeAnimationManager and the take-over, alerts and group-ride
 * controllers are parameters of other providers here. Dagger builds those first, following these
 * dependencies rather than the order of the methods in the file.
 */
package com.garvatro.citibike.dagger

import android.content.Context
import com.garvatro.citibike.RateAppController
import com.garvatro.citibike.RateAppControllerImpl
import com.garvatro.citibike.SmartBikeController
import com.garvatro.citibike.SmartBikeControllerImpl
import com.garvatro.citibike.animations.MapAnimationManager
import com.garvatro.citibike.animations.MapAnimationManagerImpl
import com.garvatro.citibike.animations.SmartBikeAnimationManager
import com.garvatro.citibike.animations.SmartBikeAnimationManagerImpl
import com.garvatro.citibike.api.firebase.FirebaseInteractor
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.controllers.AlertsControllerImpl
import com.garvatro.citibike.controllers.UserControllerImpl
import com.garvatro.citibike.controllers.groupride.GroupRideControllerImpl
import com.garvatro.citibike.controllers.interfaces.AlertsController
import com.garvatro.citibike.controllers.interfaces.UserController
import com.garvatro.citibike.controllers.interstitial.InterstitialController
import com.garvatro.citibike.controllers.interstitial.InterstitialControllerImpl
import com.garvatro.citibike.controllers.quickrenew.QuickRenewController
import com.garvatro.citibike.controllers.quickrenew.QuickRenewControllerImpl
import com.garvatro.citibike.controllers.takeover.TakeOverController
import com.garvatro.citibike.controllers.takeover.TakeOverControllerImpl
import com.garvatro.citibike.controllers.unlock.UnlockController
import com.garvatro.citibike.controllers.unlock.UnlockControllerImpl
import com.garvatro.citibike.data.MapDataProvider
import com.garvatro.citibike.data.providers.member.MemberData
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.helpers.GeneralAnalyticsControllerImpl
import com.garvatro.citibike.helpers.GoogleFitController
import com.garvatro.citibike.helpers.GoogleFitControllerImpl
import com.garvatro.citibike.helpers.LocationHelper
import com.garvatro.citibike.helpers.MParticleController
import com.garvatro.citibike.helpers.MParticleControllerImpl
import com.garvatro.citibike.helpers.RideCodesHelper
import com.garvatro.citibike.helpers.RideCodesHelperImpl
import com.garvatro.citibike.helpers.analytics.FirebaseEventHelper
import com.garvatro.citibike.interfaces.ConfigDataProvider
import com.garvatro.citibike.prefs.MapPreferences
import com.garvatro.citibike.prefs.PaymentPreferences
import com.garvatro.citibike.prefs.RideCodesPreferences
import com.garvatro.citibike.prefs.SignUpPreferences
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.push.PushManager
import com.garvatro.citibike.ui.groupride.GroupRideMVP
import com.garvatro.citibike.ui.logout.LogoutController
import com.garvatro.citibike.ui.logout.LogoutControllerImpl
import com.garvatro.citibike.ui.main.MainMVP
import com.garvatro.citibike.ui.main.MapCameraController
import com.garvatro.citibike.ui.main.MapCameraControllerImpl
import com.garvatro.citibike.ui.main.MapController
import com.garvatro.citibike.ui.main.MapControllerImpl
import com.garvatro.citibike.ui.main.RideDataProvider
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.ui.map.LocationControllerImpl
import com.garvatro.citibike.ui.map.MapLayerManager
import com.garvatro.citibike.ui.map.MapLayerManagerImpl
import com.garvatro.citibike.ui.map.NfcController
import com.garvatro.citibike.ui.map.NfcControllerImpl
import com.garvatro.citibike.ui.map.ResProvider
import com.google.android.gms.location.LocationRequest
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import dagger.Module
import dagger.Provides

@Module
class ControllerModule {

    /**
     * Analytics comes from provideGeneralAnalyticsController below, so creating a rate-app
     * controller also builds a new MParticleController, LocationController and UserController
     * along that chain.
     */
    @Provides
    fun provideRateAppController(generalAnalyticsController: GeneralAnalyticsController): RateAppController {
        return RateAppControllerImpl(generalAnalyticsController)
    }

    @Provides
    fun provideQuickRenewController(configDataProvider: ConfigDataProvider,
                                    gson: Gson,
                                    memberData: MemberData,
                                    model: MainMVP.MainModel,
                                    motivateLayerInteractor: MotivateLayerInteractor,
                                    userController: UserController,
                                    generalAnalyticsController: GeneralAnalyticsController,
                                    locationController: LocationController): QuickRenewController {
        // The constructor receives generalAnalyticsController before userController, the reverse
        // of the parameter list; Dagger fills parameters by type, so only the order in this call
        // has to match QuickRenewControllerImpl's constructor.
        return QuickRenewControllerImpl(configDataProvider, gson, memberData, model, motivateLayerInteractor,
                generalAnalyticsController, userController, locationController)
    }

    /**
     * Besides direct injection, this binding is also requested by provideInterstitialController,
     * which then gets its own separate AlertsControllerImpl.
     */
    @Provides
    fun provideAlertsController(
            locationController: LocationController,
            userPreferences: UserPreferences,
            apiInteractor: MotivateLayerInteractor): AlertsController {
        return AlertsControllerImpl(locationController, userPreferences, apiInteractor)
    }

    @Provides
    fun provideNfcController(
            userPreferences: UserPreferences,
            configDataProvider: ConfigDataProvider,
            mapDataProvider: MapDataProvider): NfcController {
        return NfcControllerImpl()
    }

    /**
     * The controller returned here also feeds provideInterstitialController, so each interstitial
     * controller wraps a separate group-ride controller built around the injected model.
     */
    @Provides
    fun provideGroupRideController(model: GroupRideMVP.Model): GroupRideMVP.GroupRideController {
        return GroupRideControllerImpl(model)
    }

    /**
     * The animation manager comes from provideSmartBikeAnimationManager, so each
     * SmartBikeController owns a fresh SmartBikeAnimationManagerImpl that no other class shares.
     */
    @Provides
    fun provideSmartBikeController(
            resProvider: ResProvider,
            locationController: LocationController,
            userPreferences: UserPreferences,
            generalAnalyticsController: GeneralAnalyticsController,
            smartBikeAnimationManager: SmartBikeAnimationManager
    ): SmartBikeController {
        return SmartBikeControllerImpl(resProvider, locationController, userPreferences, generalAnalyticsController, smartBikeAnimationManager)
    }

    /**
     * Building one interstitial controller also constructs new take-over, alerts and group-ride
     * controllers from this module, and through them at least two more LocationControllers.
     */
    @Provides
    fun provideInterstitialController(
            resProvider: ResProvider,
            userPreferences: UserPreferences,
            takeOverController: TakeOverController,
            alertsController: AlertsController,
            groupRideController: GroupRideMVP.GroupRideController): InterstitialController {
        return InterstitialControllerImpl(resProvider, userPreferences, takeOverController, alertsController, groupRideController)
    }

    /**
     * FirebaseRemoteConfig here is the shared instance from FirebaseModule, while UserController
     * and LocationController are new objects built for this controller alone.
     */
    @Provides
    fun provideUnlockController(
            motivateLayerInteractor: MotivateLayerInteractor,
            memberData: MemberData,
            locationController: LocationController,
            firebaseRemoteConfig: FirebaseRemoteConfig,
            locationHelper: LocationHelper,
            model: MainMVP.MainModel,
            rideDataProvider: RideDataProvider,
            userController: UserController): UnlockController {
        return UnlockControllerImpl(motivateLayerInteractor, memberData, locationController, firebaseRemoteConfig, locationHelper, model, rideDataProvider, userController)
    }

    /**
     * FirebaseInteractor is supplied by FirebaseModule.provideFirebaseInteractor.
     */
    @Provides
    fun provideTakeOverController(
            userPreferences: UserPreferences,
            locationController: LocationController,
            remoteConfig: FirebaseRemoteConfig,
            firebaseInteractor: FirebaseInteractor): TakeOverController {
        return TakeOverControllerImpl(userPreferences, locationController, remoteConfig, firebaseInteractor)
    }

    @Provides
    fun provideLogoutController(
            userPreferences: UserPreferences,
            paymentPreferences: PaymentPreferences,
            signUpPreferences: SignUpPreferences,
            rideCodesPreferences: RideCodesPreferences,
            motivateLayerInteractor: MotivateLayerInteractor,
            firebaseAuth: FirebaseAuth,
            generalAnalyticsController: GeneralAnalyticsController): LogoutController {
        // Adding another store that LogoutControllerImpl must receive means extending both this
        // parameter list and the constructor call; FirebaseAuth is the shared instance from
        // FirebaseModule.
        return LogoutControllerImpl(userPreferences, paymentPreferences, signUpPreferences, rideCodesPreferences, motivateLayerInteractor, firebaseAuth, generalAnalyticsController)
    }

    /**
     * MParticleController is the first input of provideGeneralAnalyticsController, so it must
     * never come to depend on GeneralAnalyticsController, or Dagger will reject the graph as a
     * dependency cycle.
     */
    @Provides
    fun provideMParticleController(
            userPreferences: UserPreferences,
            mapPreferences: MapPreferences,
            locationHelper: LocationHelper,
            pushManager: PushManager,
            locationController: LocationController,
            userController: UserController,
            resProvider: ResProvider): MParticleController {
        return MParticleControllerImpl(userPreferences, mapPreferences, locationHelper, pushManager, locationController, userController, resProvider)
    }

    /**
     * Every consumer of analytics reaches MParticle, Firebase event logging, location and sign-up
     * preferences through this one provider.
     */
    @Provides
    fun provideGeneralAnalyticsController(
            mParticleController: MParticleController,
            firebaseEventHelper: FirebaseEventHelper,
            locationController: LocationController,
            signUpPreferences: SignUpPreferences): GeneralAnalyticsController {
        return GeneralAnalyticsControllerImpl(mParticleController, firebaseEventHelper, locationController, signUpPreferences)
    }

    @Provides
    fun provideLocationController(
            @ForApplication context: Context,
            locationRequest: LocationRequest,
            resProvider: ResProvider): LocationController {
        return LocationControllerImpl(context, locationRequest, resProvider)
    }

    @Provides
    fun provideGoogleFitController(@ForApplication context: Context): GoogleFitController {
        return GoogleFitControllerImpl(context)
    }

    /**
     * UserController takes only preferences, the interactor and data providers, not other
     * controllers from this module, which lets QuickRenew, Unlock and MParticle controllers
     * request it without forming a cycle.
     */
    @Provides
    fun provideUserController(
            userPreferences: UserPreferences,
            apiInteractor: MotivateLayerInteractor,
            rideDataProvider: RideDataProvider,
            memberData: MemberData,
            resProvider: ResProvider): UserController {
        return UserControllerImpl(userPreferences, apiInteractor, rideDataProvider, memberData, resProvider)
    }

    /**
     * Dagger binds by return type, so the method name has no effect; the camera controller
     * parameter is filled by provideCameraController below.
     */
    @Provides
    fun provideMapController2(locationController: LocationController,
                              cameraController: MapCameraController,
                              resProvider: ResProvider,
                              locationHelper: LocationHelper): MapController {
        return MapControllerImpl(locationController, cameraController, resProvider, locationHelper)
    }

    @Provides
    fun provideCameraController() = MapCameraControllerImpl() as MapCameraController

    /**
     * Needs only MapPreferences, and no other provider in this module consumes the resulting
     * manager.
     */
    @Provides
    fun provideMapAnimationManager(mapPreferences: MapPreferences) : MapAnimationManager {
        return MapAnimationManagerImpl(mapPreferences)
    }

    @Provides
    fun provideSmartBikeAnimationManager() = SmartBikeAnimationManagerImpl() as SmartBikeAnimationManager

    @Provides
    fun provideRideCodesHelper(rideCodesPreferences: RideCodesPreferences,
                               userPreferences: UserPreferences, firebaseRemoteConfig: FirebaseRemoteConfig, firebaseInteractor: FirebaseInteractor) : RideCodesHelper {
        // Remote Config and the Firebase interactor here come from FirebaseModule, alongside the
        // two preference stores.
        return RideCodesHelperImpl(rideCodesPreferences, userPreferences, firebaseRemoteConfig, firebaseInteractor)
    }

    @Provides
    fun provideMapLayerManager(resProvider: ResProvider,
                               mapController: MapController,
                               mapPreferences: MapPreferences,
                               userPreferences: UserPreferences,
                               generalAnalyticsController: GeneralAnalyticsController
    ) : MapLayerManager {
        // The MapController passed here is a new instance from provideMapController2, so the layer
        // manager does not share map or camera state with any other MapController consumer.
        return MapLayerManagerImpl(resProvider, mapController, mapPreferences, userPreferences, generalAnalyticsController)
    }
}
