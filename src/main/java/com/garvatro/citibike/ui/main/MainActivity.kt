/*
 * Runs the main map screen. A Mapbox MapView shows station inventory and service areas, with
 * floating buttons, a detail bottom sheet, and group ride, ride timer and smart bike controls
 * around it, and the activity serves as the View side of MainMVP. Dagger fills the injected fields
 * in createActivityComponent, and ButterKnife binds the views in onCreate. Each onResume attaches
 * the presenter and managers to the views and subscribes to the sheet streams; onPause detaches
 * them and drops those subscriptions. The map arrives asynchronously: once its style has loaded,
 * the GeoJSON sources are cached and the presenter receives the map, so updateStationData and
 * showPlaceDetail can draw on it. Results from launched screens return through onActivityResult,
 * which passes map locations to the presenter and completes the subject returned by
 * showRegistrationTerms.
 */
package com.garvatro.citibike.ui.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.constraint.Placeholder
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.garvatro.citibike.BaseActivity
import com.garvatro.citibike.PolarisApplication
import com.garvatro.citibike.R
import com.garvatro.citibike.RateAppController
import com.garvatro.citibike.SmartBikeController
import com.garvatro.citibike.animations.MapAnimationManager
import com.garvatro.citibike.api.model.Alert
import com.garvatro.citibike.api.model.GroupRideState
import com.garvatro.citibike.api.model.Member
import com.garvatro.citibike.api.model.OpenRental
import com.garvatro.citibike.constants.MapLayerConsts
import com.garvatro.citibike.controllers.quickrenew.QuickRenewAction
import com.garvatro.citibike.controllers.quickrenew.QuickRenewDialogListener
import com.garvatro.citibike.controllers.unlock.UnlockAction
import com.garvatro.citibike.dagger.ActivityModule
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.extensions.emptyString
import com.garvatro.citibike.extensions.mapStyleUrl
import com.garvatro.citibike.extensions.setMargins
import com.garvatro.citibike.extensions.showSnackBar
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.helpers.LocationHelper
import com.garvatro.citibike.helpers.analytics.FirebaseEventHelper
import com.garvatro.citibike.models.MapLocation
import com.garvatro.citibike.models.Place
import com.garvatro.citibike.models.TakeOver
import com.garvatro.citibike.push.PushNotification
import com.garvatro.citibike.services.RideTrackingService
import com.garvatro.citibike.ui.login.RegistrationActivity
import com.garvatro.citibike.ui.map.DetailManager
import com.garvatro.citibike.ui.map.MapDataBundle
import com.garvatro.citibike.ui.map.MapLayerManager
import com.garvatro.citibike.ui.map.NfcController
import com.garvatro.citibike.ui.map.RentalTimerView
import com.garvatro.citibike.ui.map.RideInProgressManager
import com.garvatro.citibike.ui.map.settings.SettingsActivity
import com.garvatro.citibike.ui.menu.MenuActivity
import com.garvatro.citibike.ui.menu.MenuLoggedOutActivity
import com.garvatro.citibike.ui.paymentinfo.PaymentInfoActivity
import com.garvatro.citibike.ui.planride.mvp.PlanRideMVP
import com.garvatro.citibike.ui.registration.registrationterms.RegistrationTermsActivity
import com.garvatro.citibike.ui.registration.selectproduct.SelectProductActivity
import com.garvatro.citibike.ui.ridecodes.RideCodeActivity
import com.garvatro.citibike.ui.rideinsights.InsightsOnboardingActivity
import com.garvatro.citibike.ui.smartbike.SmartBikeActivity
import com.garvatro.citibike.ui.stations.StationsListActivity
import com.garvatro.citibike.ui.takeover.TakeOverActivity
import com.garvatro.citibike.ui.unifiedsearch.search.SearchActivity
import com.garvatro.citibike.utils.AlertDialogBuilder
import com.garvatro.citibike.utils.DialogUtils
import com.garvatro.citibike.utils.LocalizationUtils
import com.google.firebase.perf.metrics.AppStartTrace
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.plugins.locationlayer.LocationLayerPlugin
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillOutlineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

import javax.inject.Inject

import rx.Observable
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

/**
 * Implements the MainMVP view contract plus the quick renew, unlock and station detail interfaces,
 * mostly by forwarding each call to the injected manager or controller that owns the widget
 * concerned.
 */
class MainActivity : BaseActivity(), QuickRenewAction, UnlockAction, MainMVP.View,
    StationDetailsInteractor {
  /**
   * Holds only the dialogs from showValidateCorporateEmail and showSystemAlertDialog, so onPause
   * can dismiss whichever of those is open; the other dialogs built here are not stored.
   */
  private var alertDialog: AlertDialog? = null
  /**
   * Both sources stay null until the map style finishes loading and initializeDataSources fills
   * them; until then the null-checked calls in showPlaceDetail and updateStationData leave the map
   * unchanged.
   */
  private var customSource: GeoJsonSource? = null
  private var mapDataSource: GeoJsonSource? = null

  companion object {
    const val STATION_ID_EXTRA = "station_id_extra"
    const val STATION_LAT_LNG_EXTRA = "station_lat_lng_extra"
    const val PLACE_EXTRA = "place_extra"
    /**
     * Request codes for startActivityForResult and requestPermissions; onActivityResult and
     * onRequestPermissionsResult dispatch on these values, so each must stay distinct.
     */
    private const val LOCATION_PERMISSION_REQUEST_CODE = 202
    private const val MENU_REQUEST_CODE = 203
    private const val SEARCH_REQUEST_CODE = 204
    private const val FAVORITES_REQUEST_CODE = 205
    private const val INSIGHTS_ONBOARDING_REQUEST_CODE = 201
    const val REGISTRATION_TERMS_REQUEST_CODE = 200

    fun startActivity(context: Context) {
      context.startActivity(newIntent(context))
    }

    @JvmStatic
    fun newIntent(context: Context): Intent {
      return Intent(context, MainActivity::class.java)
    }

    /**
     * An empty stationId yields a plain intent, so checkForDeepLink finds no id and does nothing;
     * a non-empty one goes under the same "station_id" key that checkForDeepLink reads.
     */
    fun newDeepLinkIntent(context: Context, stationId: String): Intent {
      return if (stationId.isNotEmpty()) {
        newIntent(context).putExtra("station_id", stationId)
      } else {
        newIntent(context)
      }
    }
  }

  /**
   * Filled by component.inject in createActivityComponent; as lateinit fields, reading any of them
   * before that runs throws.
   */
  @Inject lateinit var presenter: MainMVP.Presenter
  @Inject lateinit var locationHelper: LocationHelper
  @Inject lateinit var animationManager: MapAnimationManager
  @Inject lateinit var detailManager: DetailManager
  @Inject lateinit var groupRideView: GroupRideView
  @Inject lateinit var rideInProgressManager: RideInProgressManager
  @Inject lateinit var nfcController: NfcController
  @Inject lateinit var rateAppController: RateAppController
  @Inject lateinit var smartBikeController: SmartBikeController
  @Inject lateinit var firebaseEventHelper: FirebaseEventHelper
  /**
   * Bound by ButterKnife.bind in onCreate right after setContentView; none of these views may be
   * read before that.
   */
  @BindView(R.id.view_container) lateinit var viewContainer: View
  @BindView(R.id.mapview) lateinit var mapView: MapView
  @BindView(R.id.locate_fab) lateinit var locationFab: FloatingActionButton
  @BindView(R.id.toggle_fab) lateinit var toggleFab: FloatingActionButton
  @BindView(R.id.group_ride_fab) lateinit var groupRideFab: FloatingActionButton
  @BindView(R.id.group_ride_onboarding_overlay) lateinit var groupRideOnboardingOverlay: View
  @BindView(R.id.group_ride_onboarding_instructions) lateinit var groupRideOnboardingInstructions:
      LinearLayout
  @BindView(R.id.group_ride_dismiss) lateinit var groupRideOnboardingDismiss: TextView
  @BindView(R.id.group_ride_checkmark) lateinit var groupRideCheckmark: ImageView
  @BindView(R.id.bottom_sheet_placeholder) lateinit var bottomSheetPlaceholder: Placeholder
  @BindView(R.id.dockless_button_placeholder) lateinit var docklessButtonPlaceholder: Placeholder
  @BindView(R.id.favorites_fab) lateinit var favoritesFab: FloatingActionButton
  @BindView(R.id.menu_fab) lateinit var menuFab: ImageView
  @BindView(R.id.refresh_fab) lateinit var refreshFab: FloatingActionButton
  @BindView(R.id.rental_timer_widget) lateinit var rentalTimerViewLayout: RentalTimerView

  /**
   * Once a terms result arrives, this subject emits it and then completes. Each call to
   * showRegistrationTerms starts a new one, so a later request still gets its result.
   */
  private var registrationTermsPublishSubject: PublishSubject<Boolean> = PublishSubject.create()
  /**
   * Changed only by groupRideCanBuy, groupRideCanUse and groupRideDisabled; both the group ride
   * click handler and the sheet-state visibility rule in onResume read it.
   */
  private var groupRideState: GroupRideState = GroupRideState.DISABLED
  /**
   * Gathers the subscriptions made in onResume; onPause clears them, which unsubscribes each one
   * while keeping the container usable, so repeated resumes do not stack duplicate observers.
   */
  private val resumeSubscriptions = CompositeSubscription()

  /**
   * The rental timer widget receives both the ticking time text and the list of open rentals from
   * the presenter.
   */
  override fun setCurrentRideTime(time: String) {
    rentalTimerViewLayout.setRentalTimer(time)
  }

  override fun setCurrentRides(openRentals: List<OpenRental>) {
    rentalTimerViewLayout.initRentalTime(openRentals)
  }

  override fun showStationDetail(id: String) {
    detailManager.showStationDetail(id)
  }

  /**
   * The place's feature is drawn on the custom source before the sheet opens; a null place skips
   * the map update but is still handed to detailManager.
   */
  override fun showPlaceDetail(place: Place?) {
    if (place != null) {
      customSource?.setGeoJson(place.feature)
    }
    detailManager.showPlaceDetail(place)
  }

  override fun hideDetailSheet() {
    detailManager.hideDetailSheet()
  }

  /**
   * A dialog appears only when both body and title are non-null; otherwise the notification is
   * dropped without any message.
   */
  override fun showPushNotificationAlert(pushNotification: PushNotification) {
    var body = pushNotification.body
    if (body != null) {
      var title = pushNotification.title
      if (title != null) {
        AlertDialogBuilder.with(this)
            .setTitle(title)
            .setMessage(body)
            .setPositiveBtnText(android.R.string.ok)
            .show()
      }
    }
  }

  override fun showDirections(planRideModel: PlanRideMVP.Model) {
    rideInProgressManager.show(planRideModel)
  }

  override fun hideDirections() {
    rideInProgressManager.hide()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Marks the launcher activity's create time for Firebase Performance app start tracing;
    // onStart and onResume record the matching marks.
    AppStartTrace.setLauncherActivityOnCreateTime(MainActivity::class.java.name)
    super.onCreate(savedInstanceState)
    setStatusBar()
    setContentView(R.layout.activity_main)
    // Views must be bound before initializeMap, animationManager and the controllers below touch
    // mapView or viewContainer.
    ButterKnife.bind(this)
    initializeMap(savedInstanceState)
    animationManager.onCreateView(this, viewContainer)
    // Permissions are requested only when both coarse and fine location are denied; if either is
    // already granted nothing is asked. The answer arrives in onRequestPermissionsResult.
    if (ContextCompat.checkSelfPermission(this,
        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
        this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST_CODE)
    }
    // A station id carried by the launching intent opens that station through the presenter.
    checkForDeepLink(intent)
    nfcController.init(this, viewContainer)
    smartBikeController.init(this, viewContainer, true)
  }

  /**
   * An intent delivered to an already running instance is checked for a station id the same way as
   * in onCreate, and is also passed to the smart bike controller.
   */
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    checkForDeepLink(intent)
    smartBikeController.onNewIntent(intent)
  }

  override fun onResume() {
    AppStartTrace.setLauncherActivityOnResumeTime(MainActivity::class.java.name)
    super.onResume()
    mapView.onResume()
    // The presenter and managers are attached on every resume rather than once in onCreate,
    // matching the detach calls in onPause.
    presenter.onCreateView(this);
    detailManager.onCreateView(this, viewContainer, presenter)
    groupRideView.onCreateView(this, viewContainer, presenter)
    // Floating buttons appear only while the sheet is collapsed. Example: STATE_COLLAPSED with
    // groupRideState CAN_BUY shows the group ride and toggle buttons, plus favorites if the
    // favorites_enabled resource is true; any other sheet state hides all three.
    resumeSubscriptions.add(detailManager.bottomSheetStateObservable.subscribe { state ->
      visible(groupRideFab, state == BottomSheetBehavior.STATE_COLLAPSED &&
          groupRideState != GroupRideState.DISABLED)
      visible(toggleFab, state == BottomSheetBehavior.STATE_COLLAPSED)
      visible(favoritesFab, state == BottomSheetBehavior.STATE_COLLAPSED &&
          resources.getBoolean(R.bool.favorites_enabled))
    })
    // The sheet height goes to the presenter and also becomes the placeholder's bottom margin, so
    // the placeholder moves up by the sheet height.
    resumeSubscriptions.add(detailManager.bottomSheetSizeObservable.subscribe { size ->
      presenter.onDetailSheetHeightChanged(size)
      bottomSheetPlaceholder.setMargins(bottom = size)
    })
    resumeSubscriptions.add(smartBikeController.getDocklessButtonHeightObservable().subscribe { height ->
      docklessButtonPlaceholder.setMargins(bottom = height)
    })
    rideInProgressManager.onCreateView(this, viewContainer, presenter)
    rateAppController.init(this)
  }

  /**
   * Undoes the onResume setup: stops the refresh animation, drops the stream subscriptions,
   * detaches the presenter and managers, then pauses the map.
   */
  override fun onPause() {
    super.onPause()
    refreshFab.clearAnimation()
    resumeSubscriptions.clear()
    presenter.onDestroyView()
    animationManager.onDestroyView()
    detailManager.onDestroyView()
    rideInProgressManager.onDestroyView()
    mapView.onPause()
    alertDialog?.dismiss()
  }

  @OnClick(R.id.menu_fab)
  fun onMenuClick() {
    presenter.onMenuClick()
  }

  @OnClick(R.id.search_bar)
  fun onSearchClick() {
    startActivityForResult(SearchActivity.newIntent(this), SEARCH_REQUEST_CODE)
  }

  @OnClick(R.id.locate_fab)
  fun onLocateClick() {
    presenter.moveToCurrentLocation()
    // Once the camera is asked to recenter, the location button is hidden through the animation
    // manager.
    animationManager.hideLocationFab()
  }

  @OnClick(R.id.group_ride_fab)
  fun onGroupRideClick() {
    // Only CAN_USE and CAN_BUY trigger an action; a click in DISABLED does nothing, and
    // groupRideDisabled also hides the button in that state.
    when (groupRideState) {
      GroupRideState.CAN_USE -> presenter.useGroupRide()
      GroupRideState.CAN_BUY -> presenter.buyGroupRide()
      else -> {}
    }
  }

  @OnClick(R.id.group_ride_onboarding_instructions, R.id.group_ride_onboarding_description)
  fun onGroupRideOnboardingInstructionsClick() {
    presenter.buyGroupRide()
  }

  /**
   * Hides the three onboarding views that showGroupRideOnboarding shows and stops the button
   * animation it started.
   */
  @OnClick(R.id.group_ride_dismiss)
  fun onDismissGroupRide() {
    visible(groupRideOnboardingOverlay, false)
    visible(groupRideOnboardingInstructions, false)
    visible(groupRideOnboardingDismiss, false)
    animationManager.stopGroupRideFabAnimation()
  }

  @OnClick(R.id.toggle_fab)
  fun onToggleClick() {
    presenter.toggleBikesAndDocksLayers()
    animationManager.clickToggleFab()
  }

  @OnClick(R.id.favorites_fab)
  fun onFavoritesClick() {
    startActivityForResult(StationsListActivity.newFavoritesIntent(this), FAVORITES_REQUEST_CODE)
  }

  @OnClick(R.id.refresh_fab)
  fun onRefreshClick() {
    presenter.manualRefresh()
    // The manual refresh animation starts here right after the request is sent, not on a presenter
    // callback.
    showManualRefresh()
  }

  private fun onMapClick(latLng: LatLng) {
    presenter.onMapClick(latLng)
  }

  override fun logout() {
    RegistrationActivity.start(this)
    finish()
  }

  override fun setAvatar(avatar: Bitmap) {
    menuFab.setImageBitmap(avatar)
  }

  /**
   * While the detail sheet is expanded the button is left alone; the sheet-state subscription in
   * onResume sets its visibility once the sheet collapses.
   */
  override fun setFavoritesEnabled(isEnabled: Boolean) {
    if (!detailManager.isExpanded()) {
      visible(favoritesFab, isEnabled)
    }
  }

  override fun showMenuLoggedIn() {
    startActivityForResult(MenuActivity.newIntent(this), MENU_REQUEST_CODE)
  }

  override fun showMenuLoggedOut() {
    startActivity(MenuLoggedOutActivity.newIntent(this))
    overridePendingTransition(R.anim.slide_up, R.anim.anim_hold)
  }

  override fun showAutomaticRefresh() {
    animationManager.showRefresh()
  }

  override fun showLocationFab() {
    animationManager.showLocationFab()
    mapView.invalidate()
  }

  override fun hideLocationFab() {
    visible(locationFab, false)
  }

  /**
   * A null source means the style has not loaded yet. The event is logged to analytics and the map
   * drawing is skipped, but station details are still updated.
   */
  override fun updateStationData(dataBundle: MapDataBundle) {
    if (mapDataSource == null) {
      firebaseEventHelper.logGeneralEvent("STATION_SOURCE_NULL")
    }
    mapDataSource?.setGeoJson(dataBundle.asFeatureCollection)
    detailManager.updateStationDetails(dataBundle.asStationMap)
  }

  override fun toggleLayerOn(layer: MapLayerManager.MapLayer) {
    animationManager.toggleLayerOn(layer)
  }

  /**
   * Opening the ride timer also closes the detail sheet, so the two are not shown together.
   */
  override fun showRideTimer() {
    visible(rentalTimerViewLayout, true)
    hideDetailSheet()
  }

  override fun hideRideTimer() {
    visible(rentalTimerViewLayout, false)
  }

  override fun checkForPendingRideTrackingRequests(memberId: String) {
    RideTrackingService.checkForPendingRequests(this, memberId)
  }

  override fun updateSmartBikeFeatureVisibility() {
    smartBikeController.updateFeatureVisibility()
  }

  /**
   * The dialog is stored so onPause can dismiss it.
   */
  override fun showValidateCorporateEmail() {
    alertDialog = DialogUtils.showDialog(this,
        getString(R.string.alert_validate_corporate_email))
  }

  override fun showGroupRideOnboarding() {
    visible(groupRideOnboardingOverlay, true)
    visible(groupRideOnboardingInstructions, true)
    visible(groupRideOnboardingDismiss, true)
    animationManager.startGroupRideFabAnimation()
  }

  override fun showGroupRideCanUseSheet(remainingRides: Int) {
    groupRideView.showCanUseSheet(remainingRides)
  }

  override fun showGroupRideCanBuySheet() {
    groupRideView.showCanBuySheet()
  }

  override fun updateCreditCard() {
    DialogUtils.updateCreditCardDialog(this, { PaymentInfoActivity.start(this) })
  }

  /**
   * The click listener is empty, so the button only closes the dialog.
   */
  override fun showSystemAlertDialog(alert: Alert) {
    alertDialog = DialogUtils.showSystemAlertDialog(this,
        alert.summary,
        alert.description,
        alert.url, DialogInterface.OnClickListener { _, _ -> })
  }

  override fun showTakeOver(takeOver: TakeOver) {
    startActivity(TakeOverActivity.newIntent(this, takeOver))
  }

  override fun showRateApp(actionsCompleted: Int) {
    rateAppController.showDialog(actionsCompleted)
  }

  override fun showInsightsOnboarding() {
    startActivityForResult(InsightsOnboardingActivity.newIntent(this), INSIGHTS_ONBOARDING_REQUEST_CODE)
  }

  override fun showSmartBikeButton() {
    // The detail sheet is hidden before the smart bike control expands, so the two are not open at
    // once.
    detailManager.hideDetailSheet()
    smartBikeController.expand()
  }

  override fun hideSmartBikeButton() {
    smartBikeController.collapse()
  }

  /**
   * Each group ride setter updates the state read on click together with the button and checkmark
   * visibility; the checkmark shows only in CAN_USE.
   */
  override fun groupRideCanBuy() {
    groupRideState = GroupRideState.CAN_BUY
    visible(groupRideFab, true)
    visible(groupRideCheckmark, false)
  }

  override fun groupRideCanUse() {
    groupRideState = GroupRideState.CAN_USE
    visible(groupRideFab, true)
    visible(groupRideCheckmark, true)
  }

  override fun groupRideDisabled() {
    groupRideState = GroupRideState.DISABLED
    visible(groupRideFab, false)
    visible(groupRideCheckmark, false)
  }

  /**
   * messageId must name a string with one format placeholder, which String.format fills with
   * price. The dialog cannot be cancelled, so OK is the only way out.
   */
  override fun showDocklessAlert(messageId:Int, price: String) {
    AlertDialogBuilder.with(this)
        .setCancelable(false)
        .setMessage(getString(messageId).format(price))
        .setPositiveBtnText(android.R.string.ok)
        .show()
  }

  /**
   * Apart from terms, a result counts only when it is RESULT_OK. Search, favorites and menu all
   * return a map location handled the same way, and a finished insights onboarding opens settings.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // The terms result is reported whether the user accepted or not
    if (requestCode == REGISTRATION_TERMS_REQUEST_CODE) {
      onRegistrationTermsResult(resultCode)
      return
    }
    if (resultCode != Activity.RESULT_OK) return
    when (requestCode) {
      SEARCH_REQUEST_CODE -> {
        onMapLocationRequest(data)
      }
      FAVORITES_REQUEST_CODE -> {
        onMapLocationRequest(data)
      }
      MENU_REQUEST_CODE -> {
        onMapLocationRequest(data)
      }
      INSIGHTS_ONBOARDING_REQUEST_CODE -> {
        onInsightsOnboardingResult()
      }
    }
  }

  /**
   * A result without a data intent is ignored.
   */
  private fun onMapLocationRequest(data: Intent?) {
    if (data == null) return
    presenter.onMapLocationRequest(data)
  }

  /**
   * Emits whether the terms screen returned RESULT_OK and then completes, so the observer of
   * showRegistrationTerms gets exactly one value.
   */
  private fun onRegistrationTermsResult(resultCode: Int) {
    registrationTermsPublishSubject.onNext(resultCode == Activity.RESULT_OK)
    registrationTermsPublishSubject.onCompleted()
  }

  private fun onInsightsOnboardingResult() {
    startActivity(SettingsActivity.newIntent(this))
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
      onLocationPermissionResult(grantResults)
    }
  }

  /**
   * Only the first entry is checked, which is coarse location by the request order in onCreate. An
   * empty array counts as denied; a grant runs presenter.onCreateView again.
   */
  private fun onLocationPermissionResult(grantResults: IntArray) {
    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      presenter.onCreateView(this)
    }
  }

  /**
   * mapView.onCreate must run before getMapAsync; the map is delivered later through the callback.
   */
  private fun initializeMap(savedInstanceState: Bundle?) {
    mapView.onCreate(savedInstanceState)
    mapView.getMapAsync({ map -> onMapReady(map) })
  }

  private fun onMapReady(map: MapboxMap) {
    loadStyle(map)
  }

  /**
   * If the map already uses this style URL, setStyle is skipped and setup runs at once; otherwise
   * setup waits for the load callback, because onStyleLoaded looks up sources and layers that come
   * from the style.
   */
  private fun loadStyle(map: MapboxMap) {
    if (mapStyleUrl() == map.styleUrl) {
      onStyleLoaded(map)
    } else {
      map.setStyle(mapStyleUrl()) { onStyleLoaded(map) }
    }
  }

  /**
   * Runs each time the style is loaded or found already loaded. The sources are cached before the
   * presenter receives the map, so data it sends afterward finds mapDataSource set.
   */
  private fun onStyleLoaded(map: MapboxMap) {

    initializeDataSources(map)
    colorServiceAreasLayers(map)
    // Registering the plugin as a lifecycle observer lets it follow the activity's start and stop
    // without explicit calls.
    val locationLayerPlugin = LocationLayerPlugin(mapView, map)
    lifecycle.addObserver(locationLayerPlugin)
    presenter.onMapCreated(map, locationLayerPlugin)
    LocalizationUtils.localizeMap(mapView, map)
    map.addOnMapClickListener { latLng -> onMapClick(latLng) }
  }

  /**
   * Both lookups are cast straight to GeoJsonSource, so the style must define these sources; a
   * missing one makes the cast throw.
   */
  private fun initializeDataSources(map: MapboxMap) {
    mapDataSource = map.getSource(MapLayerConsts.Sources.MAP_INVENTORY_SOURCE.sourceName) as GeoJsonSource
    customSource = map.getSource(MapLayerConsts.Sources.CUSTOM_SOURCE.sourceName) as GeoJsonSource
  }

  /**
   * Recolors the style's service area layers: the fill uses fourth_color at 20% opacity with a
   * transparent outline, and the border line uses the primary color at width 1. Both layer ids
   * must exist in the style or the casts throw.
   */
  private fun colorServiceAreasLayers(map: MapboxMap) {
    val serviceAreaFillLayer = map.getLayer("service-area-fill") as FillLayer
    val serviceAreaLineLayer = map.getLayer("service-area-line") as LineLayer
    val fill = ContextCompat.getColor(this, R.color.fourth_color)
    val line = ContextCompat.getColor(this, R.color.primary)
    serviceAreaFillLayer.setProperties(fillColor(fill), fillOpacity(.20f), fillOutlineColor(Color.TRANSPARENT))
    serviceAreaLineLayer.setProperties(lineColor(line), lineWidth(1f))
  }

  /**
   * Passes false to showRefresh, while showAutomaticRefresh uses the no-argument call, so the
   * animation manager can tell manual from automatic refreshes.
   */
  override fun showManualRefresh() {
    animationManager.showRefresh(false)
  }

  override fun hideRefresh(isAutomatic: Boolean) {
    animationManager.hideRefresh(isAutomatic)
  }

  override fun onStart() {
    AppStartTrace.setLauncherActivityOnStartTime(MainActivity::class.java.name)
    // MapView needs each lifecycle callback forwarded to it; onCreate, onResume, onPause,
    // onStop, onDestroy, onSaveInstanceState and onLowMemory are all passed on as well.
    mapView.onStart()
    super.onStart()
  }

  override fun onStop() {
    super.onStop()
    mapView.onStop()
  }

  override fun onDestroy() {
    super.onDestroy()
    mapView.onDestroy()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    mapView.onSaveInstanceState(outState)
  }

  override fun onLowMemory() {
    super.onLowMemory()
    mapView.onLowMemory()
  }

  override fun createActivityComponent(): BaseActivityComponent {
     val component =  DaggerMainActivityComponent.builder()
        .appComponent(PolarisApplication.getAppComponent(application))
         .activityModule(ActivityModule(this))
         .build()
    component.inject(this)
    return component;
  }

  /**
   * The location id is a string parsed with toInt, so a non-numeric id throws
   * NumberFormatException.
   */
  override fun showRentBikeWithCode(mapLocation: MapLocation, subscriptionId: String) {
    detailManager.hideUnlockInProgress()
    startActivity(RideCodeActivity.newIntent(this, mapLocation.id.toInt(),
        mapLocation.description, subscriptionId ))
  }

  /**
   * Each unlock outcome clears the progress state on the detail sheet and on the smart bike
   * control, the two places an unlock can start from.
   */
  override fun rentalDenied() {
    detailManager.hideUnlockInProgress()
    smartBikeController.hideProgress()
  }

  override fun showRentSmartBikeWithNfc() {
    smartBikeController.hideProgress()
    detailManager.hideUnlockInProgress()
    detailManager.hideDetailSheet()
    nfcController.expandBottomSheet()
  }

  override fun showRentSmartBikeWithNumber() {
    smartBikeController.hideProgress()
    detailManager.hideUnlockInProgress()
    startActivity(SmartBikeActivity.newIntent(this))
  }

  override fun viewPasses(eventKey: String) {
    startActivity(SelectProductActivity.newIntentWithExtra(this, eventKey))
  }

  override fun showGenericError() {
    showSnackBar(this, getString(R.string.register_error_code_default), Snackbar.LENGTH_LONG)
  }

  override fun showOnlyAccountHolderCanQuickRenew() {
    AlertDialogBuilder.with(this)
        .setMessage(R.string.only_account_holder_can_quick_renew)
        .setPositiveBtnText(android.R.string.ok)
        .show()
  }

  override fun showMembershipIsExpiredButCannotPurchase() {
    AlertDialogBuilder.with(this)
        .setMessage(R.string.membership_is_expired_but_cannot_purchase)
        .setPositiveBtnText(android.R.string.ok)
        .show()
  }

  /**
   * Callers must subscribe to the returned observable before the terms screen returns, since a
   * PublishSubject does not replay a value to later subscribers.
   */
  override fun showRegistrationTerms(): Observable<Boolean> {
    registrationTermsPublishSubject = PublishSubject.create()
    startActivityForResult(RegistrationTermsActivity.newIntent(this, true), REGISTRATION_TERMS_REQUEST_CODE)
    return registrationTermsPublishSubject.asObservable();
  }

  override fun showSmartBikeUnlockSuccess() {
    smartBikeController.hideProgress()
  }

  override fun showSmartBikeUnlockTimeout() {
    smartBikeController.hideProgress()
    AlertDialogBuilder.with(this)
        .setMessage(R.string.smartbike_error_no_rental_started_after_requesting_unlock)
        .setPositiveBtnText(android.R.string.ok)
        .show()
  }

  /**
   * Returns the presenter's renewal observable unchanged.
   */
  override fun renew(): Observable<Member> {
    return presenter.renew()
  }

  override fun showQuickRenewDialog(listener: QuickRenewDialogListener, subscriptionText: String, amount: Int, currencyCode: String) {
    DialogUtils.showQuickRenewDialog(this, listener, subscriptionText, amount, currencyCode)
  }

  override fun showQuickRenewDialogMultipleBikes(listener: QuickRenewDialogListener, subscriptionText: String, amount: Int, currencyCode: String, docksAllowed:Int) {
    DialogUtils.showQuickRenewDialogMultipleBikes(this, listener, subscriptionText, amount, currencyCode, docksAllowed)
  }

  /**
   * On API 19 and 20 the status bar is made translucent; from API 19 on, the layout extends under
   * it; from Lollipop the translucent flag is cleared and a solid black_12 color is painted.
   * Example: on API 21 the first check fails, so the flag is only cleared and the color is set.
   */
  private fun setStatusBar() {
    if (Build.VERSION.SDK_INT in Build.VERSION_CODES.KITKAT..Build.VERSION_CODES.KITKAT_WATCH) {
      setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
    }
    //make fully Android Transparent Status bar
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      window.decorView.systemUiVisibility =
          View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
      window.statusBarColor = ContextCompat.getColor(baseContext, R.color.black_12)
    }
  }

  /**
   * Sets or clears the given bits and writes the params back; writing them back is what applies
   * the change. Example: flags 0b0110 with bits 0b0100 and on false gives 0b0110 and 0b1011, which
   * is 0b0010.
   */
  private fun setWindowFlag(bits: Int, on: Boolean) {
    var win : Window = window
    var winParams : WindowManager.LayoutParams = win.attributes
    if (on) {
      winParams.flags = winParams.flags or bits
    } else {
      winParams.flags = winParams.flags and bits.inv()
    }
    win.attributes = winParams;
  }

  /**
   * A missing intent or extra becomes an empty string, and an empty id does nothing.
   */
  private fun checkForDeepLink(intent: Intent?) {
    val deepLinkStationId = intent?.getStringExtra("station_id") ?: emptyString()
    if (deepLinkStationId.length > 0) {
      presenter.onDeepLink(deepLinkStationId)
      return
    }
  }

  /**
   * Back first collapses an expanded detail sheet; only when the sheet is not expanded does the
   * activity handle back normally.
   */
  override fun onBackPressed() {
    if (detailManager.isExpanded()) {
      detailManager.hideDetailSheet()
    } else {
      super.onBackPressed()
    }
  }
}
