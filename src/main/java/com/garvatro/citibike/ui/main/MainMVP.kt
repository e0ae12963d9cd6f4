/*
 * Defines the contract between the main map screen's view, model and presenter, each extending the
 * matching MVP base type. The presenter takes user actions such as map taps, menu clicks, bike
 * codes, deep links and push messages, and drives the view through its show and hide callbacks.
 * The model holds the member, the shown and seen flags, and cached data that the presenter reads
 * and writes. Changing data reaches the presenter as Observables, such as the open and closed
 * rental streams. The presenter offers Observables of its own, for group ride product detail and
 * renewal.
 */
package com.garvatro.citibike.ui.main

import android.content.Intent
import android.graphics.Bitmap
import com.garvatro.citibike.MVP
import com.garvatro.citibike.api.model.AccountBillingResponse
import com.garvatro.citibike.api.model.Alert
import com.garvatro.citibike.api.model.ClosedRental
import com.garvatro.citibike.api.model.ClosedRentalStatistics
import com.garvatro.citibike.api.model.GroupRide
import com.garvatro.citibike.api.model.Member
import com.garvatro.citibike.api.model.OpenRental
import com.garvatro.citibike.api.model.TaxRegion
import com.garvatro.citibike.models.MapLocation
import com.garvatro.citibike.models.Place
import com.garvatro.citibike.models.ProductDetail
import com.garvatro.citibike.models.Station
import com.garvatro.citibike.models.TakeOver
import com.garvatro.citibike.push.PushNotification
import com.garvatro.citibike.ui.map.MapDataBundle
import com.garvatro.citibike.ui.map.MapLayerManager
import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.plugins.locationlayer.LocationLayerPlugin
import rx.Observable

interface MainMVP : MVP {
	
	interface View : MVP.View {
		// Location and map
		fun showLocationFab()
		fun hideLocationFab()
		
		// Open rentals callbacks
		fun setCurrentRides(rides: List<OpenRental>)
		fun showRideTimer()
		fun hideRideTimer()
		fun setCurrentRideTime(rideTime: String)
		
		// Group ride callbacks
		fun hideSmartBikeButton()
		fun showSmartBikeButton()
		fun checkForPendingRideTrackingRequests(barCode: String)
		fun groupRideDisabled()
		fun groupRideCanUse()
		fun groupRideCanBuy()
		/**
		 * GroupRideView.showCanUseSheet takes the same guest count and picks singular or plural
		 * text from it.
		 */
		fun showGroupRideCanUseSheet(guestCount: Int)
		fun showGroupRideCanBuySheet()
		
		// Map layers callbacks
		fun toggleLayerOn(activeLayer: MapLayerManager.MapLayer)
		fun showAutomaticRefresh()
		fun showManualRefresh()
		fun hideRefresh(hasBikeAngelLayer: Boolean)
		
		// Raw data callbacks
		fun updateStationData(stationBundle: MapDataBundle)
		
		// Feature controllers data callbacks
		fun updateSmartBikeFeatureVisibility()
		
		// Side menu callback
		fun logout()
		fun showMenuLoggedIn()
		fun showMenuLoggedOut()
		fun setAvatar(bitmap: Bitmap)
		fun setFavoritesEnabled(status: Boolean)
		
		// Directions callbacks
		fun hideDirections()
		fun showDirections(model: PlanRideMVP.Model)
		
		// Push messages callbacks
		fun showPushNotificationAlert(pushNotification: PushNotification)
		fun showSystemAlertDialog(alert: Alert)
		
		// Feature Promotion
		fun showTakeOver(organicTakeOver: TakeOver)
		
		// Bottom sheet callbacks
		fun showPlaceDetail(model: Place? = null)
		/**
		 * Takes a station ID, unlike showPlaceDetail, which takes an optional Place that defaults
		 * to null.
		 */
		fun showStationDetail(stationId: String)
		fun hideDetailSheet()
		fun showDocklessAlert(unlockCode: Int, modelName: String)
		fun showGroupRideOnboarding()
		fun showInsightsOnboarding()
		
		// payment callbacks
		fun showValidateCorporateEmail()
		fun updateCreditCard()
		
		// Ask for app review
		fun showRateApp(totalRides: Int)
	}
	
	/**
	 * Getter and setter pairs hold flags and cached values. The member, tax region and billing
	 * info are nullable, since no value may exist for them.
	 */
	interface MainModel : MVP.Model {
		// Properties
		fun getMember(): Member?
		fun setMember(member: Member?)
		fun getRateAppMessageShown(): Boolean
		fun setRateAppMessageShown(rateMessageShown: Boolean)
		fun getGroupRideOnboardingShown(): Boolean
		fun setGroupRideOnboardingShown(shown: Boolean)
		/**
		 * The return type is non-null, so every implementation must supply a GroupRide.
		 */
		fun getGroupRide(): GroupRide
		fun getDocklessBikeAlertShown(): Boolean
		fun setDocklessBikeAlertShown(shown: Boolean)
		fun getDocklessBikeTutorialShown(): Boolean
		fun setDocklessBikeTutorialShown(shown: Boolean)
		fun getInsightsOnboardingShown(): Boolean
		fun setInsightsOnboardingShown(shown: Boolean)
		fun getBikeAngelMapLayerEnabledFirstTime(): Boolean
		fun setBikeAngelMapLayerEnabledFirstTime(shown: Boolean)
		fun getSkipCheckLogin(): Boolean
		fun setSkipCheckLogin(skipCheckLogin: Boolean)
		fun getTaxRegion(): TaxRegion?
		fun setTaxRegion(taxRegion: TaxRegion?)
		fun getLastClosedRental(): ClosedRental
		fun setLastClosedRental(closedRental: ClosedRental)
		fun getUserBillingInfo(): AccountBillingResponse?
		fun setUserBillingInfo(billingInfo: AccountBillingResponse?)
		fun isSyncWithGoogleFitEnabled(): Boolean
		fun setSyncWithGoogleFitEnabled(enabled: Boolean)
		fun isHiddenFeaturesEnabled(): Boolean
		fun setHiddenFeaturesEnabled(enabled: Boolean)
		/**
		 * This is the read side of addSystemAlertSeen, and as a Set it holds each alert ID at most
		 * once.
		 */
		fun getSystemAlertSeen(): Set<String>
		
		// General functions
		fun isBikeAngel(): Boolean
		/**
		 * The access token is nullable, while the member ID and device ID are never null.
		 */
		fun getMemberId(): String
		fun getAccessToken(): String?
		fun getDeviceId(): String
		
		// Organic/Passive Feature promotion
		fun addOrganicTakeOverSeen(featurePromotionId: String)
		/**
		 * Checked against the IDs recorded through addOrganicTakeOverSeen.
		 */
		fun isOrganicTakeOverSeen(featurePromotionId: String): Boolean
		
		// System alert
		fun addSystemAlertSeen(alertId: String)
		
		// Open rentals
		val openRentalsChange: Observable<List<OpenRental>>
		
		// Closed rentals
		val lastClosedRentalChange: Observable<ClosedRental>
		/**
		 * Nullable, so callers must handle the case where no statistics are available.
		 */
		fun getRentalStatistics(): ClosedRentalStatistics?
		
		// User state
		fun isLoggedIn(): Boolean
	}
	
	/**
	 * groupRideProductDetail is subscribed by GroupRideView.showCanBuySheet, which handles both a
	 * ProductDetail value and an error, collapsing the buy sheet on error.
	 */
	interface Presenter : MVP.Presenter {
		// Location and map
		fun moveToCurrentLocation()
		fun onMapCreated(map: MapboxMap, layerPlugin: LocationLayerPlugin)
		fun toggleBikesAndDocksLayers()
		/**
		 * Takes an Intent rather than coordinates, so reading the location from it is left to the
		 * implementation.
		 */
		fun onMapLocationRequest(intent: Intent)
		fun onMapClick(latLng: LatLng)
		
		// Bike codes
		fun rentSmartBikeWithNfc()
		fun rentSmartBikeWithNumber()
		fun onSmartBikeScanned(code: String)
		fun rentBikeWithCode(place: MapLocation?)
		
		// Feature controllers
		val groupRideProductDetail: Observable<ProductDetail>
		fun useGroupRide()
		fun buyGroupRide()
		
		// Main menu actions
		fun onMenuClick()
		fun onDeepLink(deepLink: String)
		
		// Push messages
		fun onPushNotification(pushNotification: PushNotification)
		
		// Place detail bottom sheet actions
		fun manualRefresh()
		fun onDetailSheetHeightChanged(height: Int)
		
		// Payment workflow
		fun renew(): Observable<Member>
		
		// Analytics
		fun logSponsorStationEvent(station: Station?)
	}
}
