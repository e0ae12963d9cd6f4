/*
 * Drives the main map screen: attaching a view validates the session, schedules map data
 * refreshes, watches map scrolling, starts location updates and listens for push events, and
 * detaching cancels all of it. A replay subject records that the map is ready, so station data and
 * directions wait for onMapCreated even when their subscriptions start earlier. Once the session
 * is valid, subscribe() wires rental streams from the model and ride provider into the ride timer,
 * layer toggles, directions and fitness logging. Ride start and finish pushes tear these streams
 * down and rebuild them. All UI work goes through the nullable view, so results arriving after
 * onDestroyView are dropped.
 */
package com.garvatro.citibike.ui.main

import android.content.Intent
import com.garvatro.citibike.MVP
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.api.firebase.FirebaseInteractor
import com.garvatro.citibike.api.model.Alert
import com.garvatro.citibike.api.model.ClosedRental
import com.garvatro.citibike.api.model.ClosedRentalStatistics
import com.garvatro.citibike.api.model.GroupRideState
import com.garvatro.citibike.api.model.Member
import com.garvatro.citibike.api.model.OpenRental
import com.garvatro.citibike.controllers.interfaces.UserController
import com.garvatro.citibike.controllers.interstitial.InterstitialController
import com.garvatro.citibike.controllers.interstitial.InterstitialType
import com.garvatro.citibike.controllers.quickrenew.QuickRenewAction
import com.garvatro.citibike.controllers.quickrenew.QuickRenewController
import com.garvatro.citibike.controllers.unlock.UnlockAction
import com.garvatro.citibike.controllers.unlock.UnlockController
import com.garvatro.citibike.data.DataManager
import com.garvatro.citibike.data.MapDataProvider
import com.garvatro.citibike.extensions.safeUnsubscribe
import com.garvatro.citibike.extensions.whenTrue
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.helpers.GoogleFitController
import com.garvatro.citibike.helpers.RideCodesHelper
import com.garvatro.citibike.interfaces.ConfigDataProvider
import com.garvatro.citibike.models.Config
import com.garvatro.citibike.models.MapLocation
import com.garvatro.citibike.models.Place
import com.garvatro.citibike.models.ProductDetail
import com.garvatro.citibike.models.Station
import com.garvatro.citibike.models.TakeOver
import com.garvatro.citibike.push.PushManager
import com.garvatro.citibike.push.PushNotification
import com.garvatro.citibike.ui.groupride.GroupRideMVP
import com.garvatro.citibike.ui.logout.LogoutController
import com.garvatro.citibike.ui.map.LocationController
import com.garvatro.citibike.ui.map.MapClick
import com.garvatro.citibike.ui.map.MapLayerManager
import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP
import com.garvatro.citibike.utils.DateUtils
import com.garvatro.citibike.utils.LocationUtils
import com.garvatro.citibike.utils.PriceUtils
import com.garvatro.citibike.utils.RxUtils
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.plugins.locationlayer.LocationLayerPlugin
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func2
import rx.schedulers.Schedulers
import rx.subjects.ReplaySubject
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.TimeUnit

/**
 * Every collaborator is injected. The presenter holds no view until onCreateView, which also hands
 * the same view to the unlock and quick-renew controllers as their callback target.
 */
class MainPresenter(
        private val mainModel: MainMVP.MainModel,
        private val mapController: MapController,
        private val userController: UserController,
        private val logoutController: LogoutController,
        private val mapDataProvider: MapDataProvider,
        private val dataManager: DataManager,
        private val mapLayerManager: MapLayerManager,
        private val rideCodeHelper: RideCodesHelper,
        private val locationController: LocationController,
        private val unlockController: UnlockController,
        private val generalAnalyticsController: GeneralAnalyticsController,
        private val quickRenewController: QuickRenewController,
        private val rideDataProvider: RideDataProvider,
        private val planRideModel: PlanRideMVP.Model,
        private val googleFitController: GoogleFitController,
        private val interstitialController: InterstitialController,
        private val firebaseInteractor: FirebaseInteractor,
        private val pushManager: PushManager,
        private val groupRideController: GroupRideMVP.GroupRideController,
        private val configDataProvider: ConfigDataProvider
) : MainMVP.Presenter {

    /**
     * Non-null only between onCreateView and onDestroyView; every UI call uses ?. so asynchronous
     * results that arrive late do nothing instead of touching a destroyed screen.
     */
    private var view: MainMVP.View? = null
    /**
     * Each handle keeps one Rx subscription so it can be cancelled. Session, logout, map data and
     * scroll handles are cancelled only in onDestroyView; the rental, timer, interstitial, user
     * update and directions handles are also cancelled by unsubscribe() on every ride push.
     */
    private var sessionValidationSubscription: Subscription? = null
    private var mapDataSubscription: Subscription? = null
    private var onScrollSubscription: Subscription? = null
    private var openRentalChangeSubscription: Subscription? = null
    private var lastClosedRentalChange: Subscription? = null
    private var lastRentalAndStatsSubscription: Subscription? = null
    private var openRideSubscription: Subscription? = null
    private var interstitialSubscription: Subscription? = null
    private var userUpdateSubscription: Subscription? = null
    private var logoutSubscription: Subscription? = null
    private var alertSubscription: Subscription? = null
    private var timerSubscription: Subscription? = null
    private var directionsSubscription: Subscription? = null

    /**
     * Replays at most the latest emission, so an observer subscribing after onMapCreated still
     * receives the ready signal at once. Each later onMapCreated emits again.
     */
    private var mapReadyPublishSubject: ReplaySubject<Unit> = ReplaySubject.createWithSize(1)

    /**
     * Groups the four push-manager subscriptions; clear() in onDestroyView cancels them and leaves
     * the container usable for the next onCreateView.
     */
    private var pushSubscription = CompositeSubscription()

    override fun onCreateView(view: MVP.View) {
        // The cast throws if the view is not a MainMVP.View; initControllers also casts it to
        // UnlockAction and QuickRenewAction, so the view must implement all three.
        this.view = view as MainMVP.View
        PolarisApplication.instance.setVisible(true)
        validateUserSession()
        scheduleDataUpdates()
        subscribeOnMapScroll()
        locationController.startLocationUpdates()
        initControllers()

        // Out-of-service-area and failed-return pushes are shown as alerts and then reported back
        // through the matching ...Shown() call; null emissions are filtered out before the !!
        // unwrap.
        pushSubscription.add(pushManager.getBikeOutsideServiceAreaObservable()
                .filter { it != null }
                .subscribe {
                    onPushNotification(it!!)
                    pushManager.bikeOutsideServiceAreaShown()
                })

        pushSubscription.add(pushManager.getBikeReturnFailedObservable()
                .filter { it != null }
                .subscribe {
                    onPushNotification(it!!)
                    pushManager.bikeReturnFailedShown()
                })

        // A ride starting or finishing changes open and closed rentals, so the rental streams are
        // rebuilt to read fresh state. subscribe() returns early when no member id is stored.
        pushSubscription.add(pushManager.getRideStartedObservable().subscribe {
            unsubscribe()
            subscribe()
        })

        pushSubscription.add(pushManager.getRideFinishedObservable().subscribe {
            unsubscribe()
            subscribe()
        })
    }

    init {
        // Runs once per presenter at construction, before any view is attached.
        generalAnalyticsController.logMapInteractionsInitialLocation()
    }

    private fun initControllers() {
        unlockController.init(view as UnlockAction)
        quickRenewController.init(view as QuickRenewAction)
    }


    override fun onDestroyView() {
        // The view is cleared first so callbacks racing with teardown see null. Session-level
        // streams are cancelled here, and unsubscribe() handles the rental-level ones.
        view = null
        PolarisApplication.instance.setVisible(false)
        dataManager.unscheduleMapDataUpdates()
        locationController.stopLocationUpdates()
        sessionValidationSubscription.safeUnsubscribe()
        logoutSubscription.safeUnsubscribe()
        mapDataSubscription.safeUnsubscribe()
        onScrollSubscription.safeUnsubscribe()
        alertSubscription.safeUnsubscribe()
        pushSubscription.clear()
        unsubscribe()
    }

    /**
     * Cancels only the streams created by subscribe() and refreshUserData(), so it can be paired
     * with subscribe() on ride pushes without touching the session, scroll or map data streams.
     */
    private fun unsubscribe() {
        lastClosedRentalChange.safeUnsubscribe()
        openRideSubscription.safeUnsubscribe()
        lastRentalAndStatsSubscription.safeUnsubscribe()
        openRentalChangeSubscription.safeUnsubscribe()
        timerSubscription.safeUnsubscribe()
        interstitialSubscription.safeUnsubscribe()
        userUpdateSubscription.safeUnsubscribe()
        directionsSubscription.safeUnsubscribe()
    }

    override fun onMapCreated(map: MapboxMap, locationLayerPlugin: LocationLayerPlugin) {
        // The map is handed over and its layers drawn before readiness is signalled, so observers
        // of the subject find a configured map.
        mapController.setMap(map, locationLayerPlugin)
        mapLayerManager.renderMapLayers()

        mapReadyPublishSubject.onNext(Unit)
    }

    override fun moveToCurrentLocation() {
        mapController.moveToCurrentLocation()
    }

    override fun manualRefresh() {
        // The two lambdas are callbacks for the data manager; each hides the refresh indicator,
        // passing a different flag.
        dataManager.manualMapDataUpdate(
                { view?.hideRefresh(true) },
                { view?.hideRefresh(false) }
        )
    }

    private fun refreshMapData() {
        // Nothing is fetched until the map is ready. Each ready signal starts a fresh map data
        // stream through flatMap, and every emission shows the automatic-refresh indicator before
        // the station data reaches the view.
        mapDataSubscription = mapReadyPublishSubject.asObservable()
                .flatMap {
                    mapDataProvider.mapDataObservable()
                }
                .compose(RxUtils.applyNetworkSchedulers())
                .doOnNext { view?.showAutomaticRefresh() }
                .subscribe({
                    view?.updateStationData(it)
                }, { })
    }

    override fun toggleBikesAndDocksLayers() {
        // The layer manager chooses the target layer, and the same layer is applied to both the
        // manager and the view so they agree.
        val layerToToggleOn = mapLayerManager.getLayerToToggleOn()
        mapLayerManager.toggleLayerOn(layerToToggleOn)
        view?.toggleLayerOn(layerToToggleOn)
    }

    override fun onMenuClick() {
        if (userController.isLoggedIn()) {
            view?.showMenuLoggedIn()
        } else {
            view?.showMenuLoggedOut()
        }
    }

    override fun onMapLocationRequest(intent: Intent) {
        // A station id together with its coordinates takes precedence over a place extra when both
        // are present; with neither, the request is ignored. Each detail sheet opens only after
        // the camera move completes, in its callback.
        val isIntentWithStation = intent.hasExtra("station_id_extra")
                && intent.hasExtra("station_lat_lng_extra")
        val isPlaceWithStation = intent.hasExtra("place_extra")

        when {
            isIntentWithStation -> {
                val stationId = intent.getStringExtra("station_id_extra")
                val stationLatLng = intent.extras.get(("station_lat_lng_extra")) as LatLng
                mapController.moveCameraTo(stationLatLng) {
                    view?.showStationDetail(stationId)
                }
            }
            isPlaceWithStation -> {
                val place = intent.extras.get("place_extra") as Place
                mapController.moveCameraTo(place.getLatLng()) {
                    view?.showPlaceDetail(place)
                }
            }
            else -> {
            }
        }
    }

    override fun onMapClick(latLng: LatLng) {
        // The controller resolves what lies at the tapped point. A station, bike or place hit
        // first centres the camera on it and shows its sheet in the completion callback, while a
        // miss closes the sheet at once.
        val mapClickEvent = mapController.onMapClick(latLng)

        if (mapClickEvent is MapClick.StationMapClick) {
            mapController.moveCameraTo(mapClickEvent.latLng) {
                view?.showStationDetail(mapClickEvent.id)
            }
        } else if (mapClickEvent is MapClick.BikeMapClick) {
            mapController.moveCameraTo(mapClickEvent.latLng) {
                view?.showSmartBikeButton()
            }
        } else if (mapClickEvent is MapClick.PlaceMapClick) {
            mapController.moveCameraTo(mapClickEvent.latLng) {
                view?.showPlaceDetail()
            }
        } else if (mapClickEvent is MapClick.None) {
            view?.hideDetailSheet()
        }
    }

    override fun onDeepLink(stationId: String) {
        // Looks the station up, then reuses onMapClick with its coordinates to centre the map and
        // show its detail before starting a code unlock for it.
        mapDataProvider.getStationById(stationId).subscribe({
            onMapClick(it.getLatLng())
            unlockController.unlockBikeWithCode(it)
        }, {})
    }

    override fun onPushNotification(ridePush: PushNotification) {
        view?.showPushNotificationAlert(ridePush)
    }

    override fun onDetailSheetHeightChanged(height: Int) {
        mapController.setDetailHeight(height)
    }

    private fun validateUserSession() {
        // A true result loads user data and starts the rental streams; any other value forces a
        // logout.
        sessionValidationSubscription = userController.sessionValidationObservable()
                .compose(RxUtils.applyNetworkSchedulers())
                .subscribe({
                    if (it == true) {
                        refreshUserData()
                    } else {
                        forceLogout()
                    }
                }, { })
    }

    private fun refreshUserData() {
        // Avatar and favourites come from local state immediately. Member data, statistics and the
        // highest-priority interstitial are then fetched in sequence, each flatMap waiting for the
        // previous step.
        view?.setAvatar(userController.loadUserAvatar())
        view?.setFavoritesEnabled(userController.isFavoritesEnabled())

        firebaseInteractor.setFirebaseInstanceIdToken()

        userUpdateSubscription = userController.updateUserData()
                .doOnNext {
                    onMemberUpdated()
                }
                .flatMap {
                    userController.updateUserStatistics()
                }
                .flatMap {
                    interstitialController.getHighestPriorityInterstitial()
                }
                .compose(RxUtils.applyNetworkSchedulers())
                .subscribe({
                    onInterstitialLoaded(it)
                }, {
                })
        // Runs at once rather than after the chain finishes, so the rental streams use whatever
        // member id the model already holds.
        subscribe()
    }

    private fun forceLogout() {
        // The view is told to log out only after the controller's logout stream emits.
        logoutSubscription = logoutController.forceLogout()
                .compose(RxUtils.applyNetworkSchedulers())
                .subscribe({
                    view?.logout()
                }, { })
    }

    private fun scheduleDataUpdates() {
        // Periodic updates are scheduled and favourites cached before the map data subscription,
        // whose first fetch still waits for the map-ready signal.
        dataManager.scheduleMapDataUpdates()
        dataManager.loadFavoritesToCache()
        refreshMapData()
    }

    private fun subscribeOnMapScroll() {
        // A true emission shows the current-location button and a false one hides it.
        onScrollSubscription = mapController.onMapScrollObservable()
                .compose(RxUtils.applyNetworkSchedulers())
                .subscribe({
                    if (it == true) {
                        view?.showLocationFab()
                    } else if (it == false) {
                        view?.hideLocationFab()
                    }
                }, { })
    }

    override fun logSponsorStationEvent(station: Station?) {
        generalAnalyticsController.logScreenViewSponsoredStation(station)
    }

    override fun rentBikeWithCode(mapLocation: MapLocation?) {
        // Unlocking requires a location and the helper's permission to show the unlock button. The
        // location is cast to Station for the analytics event.
        if (mapLocation != null && rideCodeHelper.canShowUnlockButton()) {
            val station = mapLocation as Station
            unlockController.unlockBikeWithCode(mapLocation)
            generalAnalyticsController.logMapInteractionsDockUnlock(station)
        }
    }

    override fun renew(): Observable<Member> = quickRenewController.renew()

    override fun rentSmartBikeWithNfc() {
        // The dockless fee alert is offered at most once: the flag is stored before the config and
        // virtual-station lookups, so a failed lookup is never retried. The NFC unlock below
        // always proceeds at once without waiting for the alert.
        if (!mainModel.getDocklessBikeAlertShown()) {
            mainModel.setDocklessBikeAlertShown(true)

            Observable.zip(configDataProvider.getConfig(true),
                    mapDataProvider.hasVirtualStations(),
                    Func2 { config: Config, hasVirtualStations: Boolean ->
                        Pair(config, if (hasVirtualStations) R.string.virtual_station_fee_warning
                        else R.string.smartbike_service_area_fee_warning)
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        val outsideServiceFees = it.first.keyValues.outsideServiceAreaFee
                        // A fee of 0 suppresses the alert; any other fee is formatted with the
                        // config currency by PriceUtils.
                        if (outsideServiceFees != 0) {
                            val outsideServiceFeesString = PriceUtils.getPriceStringWithMaybeDecimal(
                                    outsideServiceFees, it.first.keyValues.currency.toString())
                            view?.showDocklessAlert(it.second, outsideServiceFeesString)
                        }
                    }, {

                    })
        }


        unlockController.unlockSmartBikeWithNfc()
    }

    override fun rentSmartBikeWithNumber() {
        unlockController.unlockSmartBikeWithNumber()
    }

    override fun onSmartBikeScanned(nfcTagNumber: String) {
        unlockController.onSmartBikeScanned(nfcTagNumber)
    }

    private fun checkDirections() {
        // Acts only when directions exist, and the two checks run independently. Directions are
        // dropped once the last closed rental ended more than 10 minutes (600000 ms) earlier, e.g.
        // an end 700000 ms ago qualifies and one 500000 ms ago does not. They are also dropped
        // when the current location is within 100 of the route's final waypoint, in the units
        // LocationUtils returns.
        planRideModel.directions?.let {
            if (System.currentTimeMillis() - mainModel.getLastClosedRental().endDate > TimeUnit.MINUTES.toMillis(10)) {
                planRideModel.clear()
                view?.hideDirections()
            }
            locationController.currentLocation?.let { currentLocation ->
                if (LocationUtils.distanceBetweenTwoLocations(it.waypoints.last().coordinates.asLatLng(), currentLocation) < 100) {
                    planRideModel.clear()
                    view?.hideDirections()
                }
            }
        }
    }

    private fun subscribe() {
        // A blank member id skips all rental wiring.
        val memberId = mainModel.getMemberId()

        if (memberId.isBlank()) return

        // distinctUntilChanged drops repeats of an identical rental list, so the timer and layers
        // are not reset for unchanged data. Any open rental switches the map to docks and hides
        // the smart bike button; none switches it back to bikes.
        openRentalChangeSubscription = mainModel.openRentalsChange
                .distinctUntilChanged()
                .subscribe({
                    onOpenRide(it)
                    if (it.isNotEmpty()) {
                        toggleDocks()
                        view?.hideSmartBikeButton()
                    } else {
                        toggleBikes()
                    }
                }, {})

        // The sync setting is read on each emission, so turning it on or off takes effect without
        // resubscribing.
        lastClosedRentalChange = mainModel.lastClosedRentalChange
                .filter {
                    mainModel.isSyncWithGoogleFitEnabled()
                }
                .subscribe({ googleFitController.logRide(it) }, {})

        // Both this stream and openRentalChangeSubscription call onOpenRide, so whichever source
        // emits drives the timer.
        openRideSubscription = rideDataProvider.getOpenRideObservable().subscribe({ onOpenRide(it) }, {})

        // zip pairs open-ride emissions with map-ready signals one for one. A new subscriber gets
        // only the latest ready signal, so later ride lists wait for further onMapCreated calls.
        // Open rides fetch and show directions, and an empty list runs the staleness check.
        directionsSubscription = Observable
                .zip(
                        rideDataProvider.getOpenRideObservable(),
                        mapReadyPublishSubject.asObservable(),
                        Func2 { directions: List<OpenRental>, _: Unit -> directions }
                )
                .subscribe({
                    if (it.isNotEmpty()) {
                        planRideModel.fetch()
                        view?.showDirections(planRideModel)
                    } else {
                        checkDirections()
                    }
                }, {})

        // Pairs the latest closed rental with the member's statistics; the handle is kept so
        // unsubscribe() can cancel it.
        lastRentalAndStatsSubscription =
                Observable.zip(
                        rideDataProvider.getLastRentalObservable(),
                        rideDataProvider.getStatisticsObservable(memberId),
                        Func2 { rental: ClosedRental, statistics: ClosedRentalStatistics -> Pair(rental, statistics) }
                )
                        .compose(RxUtils.applyNetworkSchedulers())
                        .subscribe({

                        }, {})
    }

    private fun onInterstitialLoaded(interstitial: InterstitialType) {
        // Each interstitial type maps to exactly one display helper; types without a branch show
        // nothing.
        when (interstitial) {
            is InterstitialType.CorporateProgramInterstitial -> showValidateCorporateEmail()
            is InterstitialType.GroupRideOnboardingInterstitial -> showGroupRideOnboarding()
            is InterstitialType.AlertInterstitial -> showSystemAlerts(interstitial.alert)
            is InterstitialType.TakeOverInterstitial -> showTakeOver(interstitial.takeOver)
            is InterstitialType.RateAppInterstitial -> showRateAppDialog(interstitial.rentalCount)
            is InterstitialType.InsightsOnboardingInterstitial -> showInsightsOnboarding()
            else -> {}
        }
    }

    private fun showValidateCorporateEmail() {
        view?.showValidateCorporateEmail()
    }

    private fun showGroupRideOnboarding() {
        // The helpers record the interstitial as seen (in the model or user controller) before
        // asking the view to display it.
        mainModel.setGroupRideOnboardingShown(true)
        view?.showGroupRideOnboarding()
    }

    private fun showSystemAlerts(alert: Alert) {
        userController.addAlertSeen(alert)
        view?.showSystemAlertDialog(alert)
    }

    private fun showTakeOver(takeOver: TakeOver) {
        mainModel.addOrganicTakeOverSeen(takeOver.name)
        view?.showTakeOver(takeOver)
    }

    private fun showRateAppDialog(rentalCount: Int) {
        mainModel.setRateAppMessageShown(true)
        view?.showRateApp(rentalCount)
    }

    private fun showInsightsOnboarding() {
        mainModel.setInsightsOnboardingShown(true)
        view?.showInsightsOnboarding()
    }


    private fun onMemberUpdated() {
        // Runs on each member data emission, before statistics are fetched. It refreshes group
        // ride state, checks pending tracking requests when ride insights are on, and enables the
        // bike angels layer for first-time bike angels.
        updateGroupRideVisibility()

        if (userController.isRideInsightEnabled()) {
            view?.checkForPendingRideTrackingRequests(userController.memberId())
        }

        if (userController.isFirstTimeBikeAngel()) {
            mapLayerManager.setLayerEnabled(MapLayerManager.MapLayer.BIKE_ANGELS, true)
        }
        view?.updateSmartBikeFeatureVisibility()

    }

    private fun updateGroupRideVisibility() {
        // Each of the three states switches the view to exactly one group ride entry point.
        when (groupRideController.getGroupRideState()) {
            GroupRideState.CAN_USE -> view?.groupRideCanUse()
            GroupRideState.CAN_BUY -> view?.groupRideCanBuy()
            GroupRideState.DISABLED -> view?.groupRideDisabled()
        }
    }

    override fun useGroupRide() {
        val ridesAvailable = groupRideController.ridesAvailable()
        view?.showGroupRideCanUseSheet(ridesAvailable)
    }

    override fun buyGroupRide() {
        // Eligible members get the purchase sheet; everyone else is asked to update their credit
        // card.
        groupRideController.isEligibleToPurchase().whenTrue(
                { view?.showGroupRideCanBuySheet() },
                { view?.updateCreditCard() }
        )
    }

    override val groupRideProductDetail: Observable<ProductDetail> get() = groupRideController.getPurchaseDetails()

    private fun onOpenRide(rental: List<OpenRental>) {
        // Any open rental starts or restarts the ride timer; an empty list stops it.
        if (rental.isNotEmpty()) {
            startTimer(rental)
        } else {
            stopTimer()
        }
    }

    private fun getLongestTimer(rentals: List<OpenRental>) =
            rentals.minBy { rental -> rental.startDate }?.startDate ?: 0L

    private fun startTimer(rentals: List<OpenRental>) {
        // Elapsed time is recomputed on each tick from a fixed start, so late ticks never drift
        // the display. Any earlier timer is cancelled first, so repeated open-ride emissions never
        // run two timers at once.
        var startDate = getLongestTimer(rentals)
        val currentTime = System.currentTimeMillis()
        // A start date in the future would give a negative ride time
        if (startDate > currentTime) startDate = currentTime

        view?.setCurrentRides(rentals)
        timerSubscription?.unsubscribe()
        // The interval fires immediately and then every second on the main thread, so the view can
        // be updated directly.
        timerSubscription = Observable
                .interval(
                        0L,
                        1L,
                        TimeUnit.SECONDS,
                        AndroidSchedulers.mainThread()
                ).subscribe {
                    // For example, a start of 1000 ms and a clock of 66000 ms pass 65000 ms to
                    // timestampToTimerTime.
                    val timerTime = DateUtils.timestampToTimerTime(System.currentTimeMillis() - startDate)
                    view?.setCurrentRideTime(timerTime)
                }

        view?.showRideTimer()
    }

    private fun stopTimer() {
        timerSubscription.safeUnsubscribe()
        view?.hideRideTimer()
    }

    private fun toggleBikes() {
        // The manager and the view receive the same layer, keeping map state and screen controls
        // in step; toggleDocks does the same for docks.
        mapLayerManager.toggleLayerOn(MapLayerManager.MapLayer.BIKE)
        view?.toggleLayerOn(MapLayerManager.MapLayer.BIKE)
    }

    private fun toggleDocks() {
        mapLayerManager.toggleLayerOn(MapLayerManager.MapLayer.DOCK)
        view?.toggleLayerOn(MapLayerManager.MapLayer.DOCK)
    }
}
