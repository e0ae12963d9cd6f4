/*
 * Gates each bike unlock path behind a chain of member checks and reports the outcome to the
 * UnlockAction passed to init. The checks are login, session, account status, subscription and
 * terms, plus a distance check for code and NFC unlocks. init must run before any unlock call,
 * because every result and error handler calls action. Each Rx chain is added to one
 * CompositeSubscription, so clearSubscriptions cancels any work still in flight. A scanned smart
 * bike sends a flex rental request with the last known location, then polls for the open ride
 * until one appears or the poll errors.
 */
package com.garvatro.citibike.controllers.unlock

import com.garvatro.citibike.api.errors.PolarisException
import com.garvatro.citibike.api.model.AccountStatus
import com.garvatro.citibike.api.model.Location
import com.garvatro.citibike.api.model.Member
import com.garvatro.citibike.api.model.SuspensionReason
import com.garvatro.citibike.api.motivateLayer.MotivateLayerInteractor
import com.garvatro.citibike.constants.AppConsts
import com.garvatro.citibike.controllers.interfaces.UserController
import com.garvatro.citibike.data.providers.member.MemberData
import com.garvatro.citibike.helpers.LocationHelper
import com.garvatro.citibike.models.Bike
import com.garvatro.citibike.models.MapLocation
import com.garvatro.citibike.models.Station
import com.garvatro.citibike.ui.main.MainMVP
import com.garvatro.citibike.ui.main.RideDataProvider
import com.garvatro.citibike.ui.map.LocationController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import rx.Observable
import rx.subscriptions.CompositeSubscription

class UnlockControllerImpl(
        private val motivateLayerInteractor: MotivateLayerInteractor,
        private val memberData: MemberData,
        private val locationController: LocationController,
        private val firebaseRemoteConfig: FirebaseRemoteConfig,
        private val locationHelper: LocationHelper,
        private val model: MainMVP.MainModel,
        private val rideDataProvider: RideDataProvider,
        private val userController: UserController) : UnlockController {

    /**
     * Set only by init; touching it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var action: UnlockAction
    /**
     * In RxJava 1, clear() unsubscribes everything added so far but leaves the composite usable
     * for later unlock calls.
     */
    private val subscription: CompositeSubscription = CompositeSubscription()

    override fun init(action: UnlockAction) {
        this.action = action
    }

    override fun unlockBikeWithCode(mapLocation: MapLocation) {
        subscription.add(validateMember()
                .flatMap { checkLocation(mapLocation) }
                .subscribe({
                    // The LatLng emitted by checkLocation is ignored; reaching here only means
                    // validation and the location check both emitted.
                    action.showRentBikeWithCode(mapLocation, model.getMember()?.getCurrentSubscriptionId()!!)
                }, { e: Throwable ->
                    action.rentalDenied()
                    // Plain Exceptions from validateMember are raised after it has already shown
                    // its own screen or dialog, so only PolarisException needs showError here.
                    if (e is PolarisException) {
                        action.showError(e)
                    }
                }))
    }

    override fun unlockSmartBikeWithNfc() {
        subscription.add(validateMember()
                .flatMap { checkLocation(null) }
                .subscribe({
                    action.showRentSmartBikeWithNfc()
                }, { e: Throwable ->
                    action.rentalDenied()
                    if (e is PolarisException) {
                        action.showError(e)
                    }
                }))
    }

    /**
     * Unlike the other two entry points, this one skips the location check.
     */
    override fun unlockSmartBikeWithNumber() {
        subscription.add(validateMember()
                .subscribe({ action.showRentSmartBikeWithNumber() },
                        { e: Throwable ->
                            action.rentalDenied()
                            if (e is PolarisException) {
                                action.showError(e.withTag("SMART_BIKE"))
                            }
                        }))
    }

    override fun onSmartBikeScanned(nfcTagNumber: String) {
        // A failed location lookup becomes a null LatLng, so the rental request still goes out.
        // Empty poll results are filtered out, so success is shown only once an open ride list is
        // non-empty.
        subscription.add(locationController.getLastLocation()
                .onErrorResumeNext(Observable.just(null))
                .flatMap { latLng ->
                    motivateLayerInteractor.flexRentWithNfcOrDisplayNumber(nfcTagNumber,
                            Location.fromLatLng(latLng))
                }
                // Poll for the open rental for up to 20 seconds
                .flatMap { response ->
                    rideDataProvider.getOpenRidePolling(System.currentTimeMillis(),
                            TimeUnit.SECONDS.toMillis(AppConsts.SMART_BIKE_RENTAL_TIMEOUT), response.rentalId)
                }
                .filter { openRides -> !openRides.isEmpty() }
                .subscribe(
                        { _ ->
                            action.showSmartBikeUnlockSuccess()
                        },
                        { t ->
                            action.rentalDenied()
                            // Errors other than these two only trigger rentalDenied.
                            when (t) {
                                is TimeoutException -> showSmartBikeUnlockTimeout()
                                is PolarisException -> action.showError(t.withTag("SMART_BIKE"))
                            }
                        }))
    }

    private fun showSmartBikeUnlockTimeout() {
        action.showSmartBikeUnlockTimeout()
    }

    override fun clearSubscriptions() {
        // Cancels pending validation, location and polling chains without notifying action.
        subscription.clear()
    }

    private fun validateMember(): Observable<Boolean> {
        // Each step runs only after the one before it emits. Any error skips the remaining steps
        // and goes straight to the caller's error handler.
        return Observable.just(model.isLoggedIn())
                .flatMap { member ->
                    if (!member) {
                        // A logged-out user is sent to passes, and the chain fails with a plain
                        // Exception.
                        action.viewPasses("stationDetail")
                        Observable.error<Void>(Exception())
                    } else {
                        Observable.just<Void>(null)
                    }
                }
                .flatMap { userController.sessionValidationObservable() }
                .flatMap { validated ->
                    if (validated == true) {
                        Observable.just<Void>(null)
                    } else {
                        action.showGenericError()
                        Observable.error<Void>(Exception())
                    }
                }
                .flatMap { memberData.fetch(true) }
                .take(1)
                .flatMap({ response ->
                    if (response.status == AccountStatus.SUSPENDED && response.suspensionReason.contains(SuspensionReason.CC_EXPIRED)) {
                        // Suspension with CC_EXPIRED among its reasons becomes a violation error.
                        // Any other suspension becomes an unknown error tagged ACCOUNT_SUSPENDED.
                        // take(1) above keeps only the first fetch result.
                        Observable.error(PolarisException.makeViolationException("CREDIT_CARD_EXPIRED"))
                    } else if (response.status == AccountStatus.SUSPENDED) {
                        Observable.error(PolarisException.makeUnknownException().withTag("ACCOUNT_SUSPENDED"))
                    } else {
                        Observable.just(response)
                    }
                })
                // Without an active or pending subscription only an account holder who may purchase can renew
                .flatMap({ response ->
                    val member = response.member
                    val subscription = member?.currentSubscription
                    // && binds tighter than ||. The check passes if the member's own subscription
                    // is active or pending, or the group ride's subscription is.
                    if (member != null && subscription != null && subscription.isActiveOrPending()
                            || response.groupRide.currentSubscription.isActiveOrPending()) {
                        Observable.just(response.member)
                    } else if (response.member?.isAccountHolder() == true) {
                        if (response.member?.isCanPurchaseSubscription == true) {
                            // The observable returned by renew replaces the member stream, so
                            // validation continues with whatever the renewal flow emits.
                            action.renew()
                        } else {
                            val error = Observable.error<Member>(Exception())
                            action.showMembershipIsExpiredButCannotPurchase()
                            error
                        }
                    } else {
                        // Non-holders without a usable subscription get a message, and the chain
                        // fails with a plain Exception.
                        val error = Observable.error<Member>(Exception())
                        action.showOnlyAccountHolderCanQuickRenew()
                        error
                    }
                })
                .flatMap { member ->
                    if (member!!.termsAndConditionsAcceptanceDateMs <= 0) {
                        // A date of 0 or less counts as terms not yet accepted, and the terms flow
                        // decides the result. A false result is filtered out. In RxJava 1,
                        // single() on an empty stream fails with NoSuchElementException, which the
                        // callers treat as a plain denial.
                        action.showRegistrationTerms()
                    } else Observable.just<Boolean>(true)
                }
                .filter { accepted -> accepted }
                .single()
    }

    private fun checkLocation(mapLocation: MapLocation?): Observable<LatLng> {
        // Station and Bike take their limits from different remote config keys, and any other
        // type, including null, gets 0.
        val maxDistance = when (mapLocation) {
            is Station -> firebaseRemoteConfig.getLong("RideCodeRequestStationDistance")
            is Bike -> firebaseRemoteConfig.getLong("SmartbikeUnlockDistanceMeters")
            else -> 0L
        }

        // A location error becomes null, so locationHelper.checkLocation decides how a missing fix
        // is handled.
        return locationController.getLastLocation()
                .onErrorResumeNext(Observable.just(null))
                .flatMap { currentLatLng ->
                    Observable.just(locationHelper.checkLocation(currentLatLng, mapLocation, maxDistance))
                }
    }

}
