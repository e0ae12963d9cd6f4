/*
 * Runs the map screen's bottom detail sheet, which shows a tapped station or searched place with
 * its counts, status text, buttons, favorite state and sponsor banner. A host calls onCreateView
 * to bind the views and set up the sheet, then showStationDetail or showPlaceDetail to fill and
 * expand it, updateStationDetails when fresh map data arrives, and onDestroyView when the view
 * goes away. Each render records the target in selectedMapLocation, which the unlock and plan-ride
 * buttons act on and hideDetailSheet clears. A set of view and value animations expands an e-bike
 * list inside the sheet. Sheet state changes and sheet heights are published as Rx observables for
 * other parts of the screen.
 */
package com.garvatro.citibike.ui.map

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.support.annotation.StringRes
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.garvatro.citibike.R
import com.garvatro.citibike.SmartBikeController
import com.garvatro.citibike.api.model.GroupRideState
import com.garvatro.citibike.data.FavoritesDataProvider
import com.garvatro.citibike.data.MapDataProvider
import com.garvatro.citibike.data.providers.member.MemberData
import com.garvatro.citibike.extensions.isOnline
import com.garvatro.citibike.extensions.isVisible
import com.garvatro.citibike.extensions.showUrl
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.extensions.collapse
import com.garvatro.citibike.extensions.expand
import com.garvatro.citibike.extensions.isExpanded
import com.garvatro.citibike.extensions.convertDpToPx
import com.garvatro.citibike.extensions.linearLayoutParams
import com.garvatro.citibike.extensions.safeUnsubscribe
import com.garvatro.citibike.helpers.GeneralAnalyticsController
import com.garvatro.citibike.helpers.RideCodesHelper
import com.garvatro.citibike.models.Bike
import com.garvatro.citibike.models.DefaultMapLocation
import com.garvatro.citibike.models.MapLocation
import com.garvatro.citibike.models.Place
import com.garvatro.citibike.models.ServiceStatus
import com.garvatro.citibike.models.Station
import com.garvatro.citibike.models.Type
import com.garvatro.citibike.models.Waypoint
import com.garvatro.citibike.models.tutorial.TutorialData
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.groupride.GroupRideMVP
import com.garvatro.citibike.ui.main.MainActivity
import com.garvatro.citibike.ui.main.MainMVP
import com.garvatro.citibike.ui.planride.activity.PlanRideActivity
import com.garvatro.citibike.ui.registration.selectproduct.SelectProductActivity
import com.garvatro.citibike.ui.tutorial.EbikeTutorial
import com.garvatro.citibike.utils.AlertDialogBuilder
import com.garvatro.citibike.utils.DialogUtils
import com.garvatro.citibike.utils.PolarisAnimationListener
import com.garvatro.citibike.utils.RxUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

/**
 * Holds no views until onCreateView binds them, so every method that touches a bound field or the
 * presenter must run after that call. Every collaborator comes in through the constructor.
 */
class DetailManager(
        private val rideCodesHelper: RideCodesHelper,
        private val memberData: MemberData,
        private var generalAnalyticsController: GeneralAnalyticsController,
        private val userPreferences: UserPreferences,
        private val mapDataProvider: MapDataProvider,
        private val favoritesDataProvider: FavoritesDataProvider,
        private val gson: Gson,
        private var resProvider: ResProvider,
        private var smartBikeController: SmartBikeController,
        private var groupRideController: GroupRideMVP.GroupRideController) {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView; reading one earlier throws,
     * because they are lateinit.
     */
    @BindView(R.id.bottom_sheet_container) lateinit var bottomSheet: View
    @BindView(R.id.bottom_sheet_favorite) lateinit var favoriteButton: ImageButton
    @BindView(R.id.get_pass_button) lateinit var getPassButton: Button
    @BindView(R.id.plan_ride_button) lateinit var planRideButton: Button
    @BindView(R.id.bottom_sheet_ebike_info) lateinit var ebikeInformationButton: ImageButton
    @BindView(R.id.bottom_sheet_sponsor_banner_layout) lateinit var sponsorBannerLayout: View
    @BindView(R.id.sponsor_banner_image) lateinit var sponsorBannerImage: ImageView
    @BindView(R.id.bottom_sheet_update_txt) lateinit var lastUpdateText: TextView
    @BindView(R.id.place_label) lateinit var stationLabel: TextView
    /**
     * Used by setStationDetails as the normal color of the last-update text, which turns red when
     * the data is stale.
     */
    @BindColor(R.color.gray_lighter) lateinit var grayLighter: ColorStateList
    @BindView(R.id.station_bike_count) lateinit var stationBikeCount: TextView
    @BindView(R.id.station_bike_label) lateinit var stationBikeTextView: TextView
    @BindView(R.id.station_dock_count) lateinit var stationDockCount: TextView
    @BindView(R.id.station_dock_label) lateinit var stationDockTextView: TextView
    @BindView(R.id.station_ebike_count) lateinit var stationEbikeCount: TextView
    @BindView(R.id.station_ebike_label) lateinit var ebikeLabel: TextView
    @BindView(R.id.station_dock_layout) lateinit var stationDockLayout: LinearLayout
    @BindView(R.id.station_bike_layout) lateinit var stationBikeLayout: LinearLayout
    @BindView(R.id.station_ebike_layout) lateinit var ebikeContainer: LinearLayout
    /**
     * Its visibility doubles as the expanded or collapsed flag for the e-bike list in
     * shouldStartEbikeListAnimation and setBikeAndDockCount.
     */
    @BindView(R.id.ebikes_list) lateinit var ebikesList: RecyclerView
    @BindView(R.id.ebikes_list_container) lateinit var ebikesListContainer: ConstraintLayout
    @BindView(R.id.ebikes_toggle) lateinit var ebikesToggle: ImageView
    @BindView(R.id.valet_description) lateinit var valetDescription: TextView
    @BindView(R.id.valet_summary) lateinit var valetSummary: TextView
    @BindView(R.id.place_description) lateinit var stationDescription: TextView
    @BindView(R.id.valet_service_layout) lateinit var valetServiceLayout: LinearLayout
    @BindView(R.id.buttons_container) lateinit var buttonContainer: View
    @BindView(R.id.unlock_button_container) lateinit var unlockButtonContainer: View
    @BindView(R.id.unlock_button) lateinit var unlockButton: Button
    @BindView(R.id.unlock_progress) lateinit var unlockProgress: ProgressBar
    @BindView(R.id.bike_info) lateinit var bikeInfo: View
    @BindView(R.id.dockless_bike_info) lateinit var docklessBikeInfo: View
    @BindView(R.id.hub_dockless_bike_count) lateinit var hubDocklessBikeCount: TextView
    @BindView(R.id.group_ride_checkmark) lateinit var groupRideCheckmark: ImageView
    @BindView(R.id.dockless_hub) lateinit var docklessHub: TextView
    @BindView(R.id.dockless_button_expanded) lateinit var docklessButton: LinearLayout

    /**
     * Set in onCreateView; used to start a rental and to log sponsor events.
     */
    private lateinit var presenter: MainMVP.Presenter
    /**
     * Nullable and kept between onCreateView calls, so most uses go through a safe call and
     * quietly do nothing when it is null.
     */
    private var context: Context? = null
    /**
     * Null until onCreateView; isExpanded then reports false and hide and expand calls are
     * skipped.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * The pending station lookup from showStationDetail(id); cancelled before each new lookup,
     * when the sheet hides and on view teardown.
     */
    private var stationDetailSubscription: Subscription? = null
    /**
     * Keeps the last place shown, so showPlaceDetail(null) re-renders that place.
     */
    private var place: Place? = null
    /**
     * The station rendered before the current one; setStationDetails compares against it, and
     * updateStationDetails and the click handlers read it.
     */
    private var station: Station? = null
    /**
     * The location the buttons act on. It is null when the sheet is hidden, and setButtonState
     * then closes the sheet instead of showing buttons.
     */
    private var selectedMapLocation: MapLocation? = null
    /**
     * Emits each new BottomSheetBehavior state from the callback below.
     */
    private var bottomSheetStatePublishSubject: rx.subjects.PublishSubject<Int> = PublishSubject.create()
    val bottomSheetStateObservable: Observable<Int> = bottomSheetStatePublishSubject.asObservable()
    /**
     * Emits the sheet height in pixels from sliding, from the e-bike list height animation and
     * from re-expanding an already open sheet.
     */
    private var bottomSheetSizePublishSubject = PublishSubject.create<Int>()

    val bottomSheetSizeObservable: Observable<Int> = bottomSheetSizePublishSubject.asObservable()

    /**
     * These animators are rebuilt by initAnimations on each station render, so their ranges match
     * the current e-bike count and list size.
     */
    private lateinit var expandValueAnimatorHeight: ValueAnimator
    private lateinit var expandValueAnimatorMarginEnd: ValueAnimator
    private lateinit var expandValueAnimatorWidth: ValueAnimator
    private lateinit var ebikesListAnimationExpand: Animation
    private lateinit var ebikesListAnimationContract: Animation

    /**
     * Replaced each time a station with e-bikes renders; null until then, and getEbikeListHeight
     * then assumes three rows.
     */
    private var ebikesAdapter: EBikesAdapter? = null

    /**
     * Button layouts that setButtonState shows; setStationButtons picks one for a station, and the
     * click and unlock code switch between them.
     */
    enum class ButtonState { NO_BUTTONS, PLAN_RIDE, GET_PASS, UNLOCK_AVAILABLE, UNLOCKING, VIRTUAL_STATION }
    /**
     * Registered on the behavior in onCreateView; it only forwards events to the two subjects.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            bottomSheetStatePublishSubject.onNext(newState)
        }

        // The slide offset runs from 0 when collapsed to 1 when expanded, so the published value
        // scales the sheet height: an offset of 0.5 on a 600 px sheet emits 300.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // A zero measure spec is an unspecified-size spec, so this asks the sheet to measure
            // its content without limits before its height is read.
            bottomSheet.measure(0, 0)
            bottomSheetSizePublishSubject.onNext((slideOffset * bottomSheet.height.toFloat()).toInt())
        }
    }

    /**
     * Must run once per view creation before any show or hide call. Setting context before
     * initAnimations matters, because the view animations are loaded from it.
     */
    fun onCreateView(context: Context, view: View, presenter: MainMVP.Presenter) {
        ButterKnife.bind(this, view)
        this.context = context
        this.presenter = presenter
        // Drops any lookup left over from the previous view so a late result does not render into
        // the new views.
        clearSubscriptions()

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // A peek height of 0 makes the collapsed sheet fully hidden rather than showing a strip.
        bottomSheetBehavior?.peekHeight = 0

        bottomSheetBehavior?.setBottomSheetCallback(bottomSheetCallback)


        // When a location was still selected as the view was rebuilt, the sheet is left as it is
        // rather than collapsed.
        if (selectedMapLocation == null) {
            bottomSheetBehavior?.let { collapse(it) }
        }

        ebikesList.layoutManager = LinearLayoutManager(context)

        // Paired with the pause in onDestroyView so image loads for the sponsor banner stop while
        // the view is gone.
        Glide.with(context).resumeRequestsRecursive()

        // Builds first animators using the adapter and station kept from any earlier render; with
        // none, a count of three is assumed.
        initAnimations()
        smartBikeController.init(context, bottomSheet, false)

        // The close button is looked up by id and may be absent from the layout, so the listener
        // is only set when it exists.
        bottomSheet.findViewById<View>(R.id.close_fab_button)?.setOnClickListener {
            hideDetailSheet()
        }
    }

    /**
     * Undoes onCreateView: cancels the station lookup, pauses Glide and stops any running e-bike
     * list view animation.
     */
    fun onDestroyView() {
        clearSubscriptions()
        Glide.with(context).pauseRequestsRecursive()

        ebikesListAnimationExpand.cancel()
        ebikesListAnimationContract.cancel()
    }

    /**
     * Blocks only a member that exists and is not an account holder; a null member passes the
     * check and goes on to product selection.
     */
    @OnClick(R.id.get_pass_button)
    fun onClickGetAPass() {
        val member = memberData.member
        if (member?.isAccountHolder() == false) {
            // The dialog needs an activity, so this cast assumes the context given to onCreateView
            // is a MainActivity.
            AlertDialogBuilder.with(context as MainActivity)
                    .setMessage(R.string.only_account_holder_can_purchase)
                    .setPositiveBtnText(android.R.string.ok)
                    .show()
            return
        }
        // The sheet closes before the product screen opens, which also clears selectedMapLocation.
        this.hideDetailSheet()
        context?.let {
            it.startActivity(SelectProductActivity.newIntentWithExtra(it, "stationDetail"))
        }
    }

    /**
     * The spinner state is shown at once; the presenter later ends it, and hideUnlockInProgress
     * turns the button back to UNLOCK_AVAILABLE.
     */
    @OnClick(R.id.unlock_button)
    fun onClickUnlock() {
        setButtonState(ButtonState.UNLOCKING)
        presenter.rentBikeWithCode(selectedMapLocation)
    }

    /**
     * The unlock progress bar is bound here too, so tapping the spinner during an unlock opens
     * ride planning.
     */
    @OnClick(R.id.plan_ride_button, R.id.unlock_progress)
    fun onPlanRideClick() {
        context?.let {
            // A null intent means the location type has no plan-ride mapping or its waypoint
            // failed to serialize.
            val intent = planRideIntentBuilder(it, selectedMapLocation)
            if (intent != null) {
                it.startActivity(intent)
                hideDetailSheet()
            } else {
                Toast.makeText(it, "Plan a Ride not available for this location.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Turns the selected location into a plan-ride intent. A Station becomes the start point; a
     * Place or DefaultMapLocation becomes the end point. Each is converted to a Waypoint and
     * serialized to JSON with Gson. Any other type, a null location or a JsonParseException yields
     * null.
     */
    private fun planRideIntentBuilder(context: Context, location: MapLocation?): Intent? {
        when (location) {
            is Station -> {
                try {
                    // Only stations use the resProvider form of the conversion.
                    val startWaypoint = Waypoint.toWaypoint(location, resProvider)
                    val locationString = gson.toJson(startWaypoint)
                    return PlanRideActivity.newIntentWithStartLocation(context, locationString)
                } catch (e: JsonParseException) {
                    Log.d(TAG, "Error serializing Station object: $e")
                }
            }

            is Place -> {
                try {
                    val endWaypoint = Waypoint.toWaypoint(location)
                    val locationString = gson.toJson(endWaypoint)
                    return PlanRideActivity.newIntentWithEndLocation(context, locationString)
                } catch (e: JsonParseException) {
                    Log.d(TAG, "Error serializing Address object: $e")
                }
            }
            is DefaultMapLocation -> {
                try {
                    val endWaypoint = Waypoint.toWaypoint(location)
                    val locationString = gson.toJson(endWaypoint)
                    return PlanRideActivity.newIntentWithEndLocation(context, locationString)
                } catch (e: JsonParseException) {
                    Log.d(TAG, "Error serializing Address object: $e")
                }
            }
        }
        // Reached when no branch returned, including after a logged serialization error.
        return null
    }

    /**
     * Does nothing when the current station has no sponsor URL or the context is gone.
     */
    @OnClick(R.id.bottom_sheet_sponsor_banner_layout)
    fun onSponsorClick() {
        station?.sponsorSiteUrl?.let { it1 -> context?.let { it2 -> showUrl(it2, it1) } }
    }

    /**
     * Checks run in order: not logged in shows a sign-in dialog naming the app; offline shows a
     * no-network dialog; otherwise the stored favorite state of the current station is read and
     * flipped.
     */
    @OnClick(R.id.bottom_sheet_favorite)
    fun onFavoriteClick() {
        if (!userPreferences.isLoggedIn()) {
            context?.getString(R.string.map_overlay_sign_in_alert, context?.getString(R.string.app_name))?.let { info -> context?.let { context -> DialogUtils.showDialog(context, info) } }
        } else {
            context?.let {
                if (!it.isOnline()) {
                    context?.getString(R.string.favorites_label_no_network)?.let { info -> context?.let { context -> DialogUtils.showDialog(context, info) } }
                    // let is inline, so this return leaves onFavoriteClick itself, not just the
                    // lambda, and no favorite lookup starts.
                    return
                }
            }

            // Nothing happens when no station is shown or it has no stationId.
            station?.stationId?.let { stationId ->
                favoritesDataProvider.isFavorite(stationId)
                        .compose(RxUtils.applyNetworkSchedulers())
                        .subscribe(Action1<Boolean> { isFavorite ->
                            // Toggle the current favorite state of the station
                            if (isFavorite) removeFavorite(stationId) else addFavorite(stationId)
                        }, Action1<Throwable> { it.printStackTrace() })
            }
        }
    }

    @OnClick(R.id.bottom_sheet_ebike_info)
    fun onEbikeTutorialClick() {
        // The tutorial opens only when the feature flag is on; the e-bike list adapter also routes
        // its tutorial taps here.
        if (resProvider.isEbikeTutorialEnabled())
            context?.let {
                generalAnalyticsController.logScreenViewEbikesDetails()
                val tutorialData = TutorialData.getEbikeTutorialData(it)
                it.startActivity(EbikeTutorial.newIntentWithExtra(it, tutorialData))
            }
    }

    @OnClick(R.id.ebikes_toggle)
    fun onEbikeToggleClick() {
        // The same feature checks gate the list toggle as gate showing the e-bike container in
        // setBikeAndDockCount.
        if (resProvider.isEbikeEnabled() || userPreferences.isHiddenFeaturesEnabled()) shouldStartEbikeListAnimation()
    }

    @OnClick(R.id.station_ebike_layout)
    fun onEbikeContainerClick() {
        // Taps on the e-bike block act as toggle taps only when the empty-message feature is on
        // and the block is showing.
        if (resProvider.isEbikeEmptyMsgEnabled() && ebikeContainer.isVisible()) onEbikeToggleClick()
    }


    @OnClick(R.id.dockless_hub)
    fun onDocklessHubClick() {
        AlertDialogBuilder.DialogOverlay(context!!, context?.getString(R.string.virtual_station_instructions_alert_title), context?.getString(R.string.virtual_station_instructions_alert_message)).show()
    }

    /**
     * The list view's visibility serves as the state: a hidden list expands, a visible one
     * contracts. The list is made visible before expanding so it can show while the container
     * grows; the contract animation hides it at its end.
     */
    private fun shouldStartEbikeListAnimation() {
        val isExpanded = ebikesList.isVisible()

        if (!isExpanded) {
            ebikesList.visible(true)
            ebikesListContainer.startAnimation(ebikesListAnimationExpand)
        } else if (isExpanded)
            ebikesListContainer.startAnimation(ebikesListAnimationContract)
    }

    /**
     * Builds the two view animations for the list container and three value animators run from
     * their listeners. Expanding starts the value animators forward; contracting reverses them, so
     * the height, width and margin return to their start values. The value animators are assigned
     * after the listeners are attached, which works because the listeners only run once an
     * animation starts.
     */
    private fun initAnimations() {
        ebikesListAnimationExpand = AnimationUtils.loadAnimation(context, R.anim.detailmanager_ebike_expand)
        ebikesListAnimationExpand.setAnimationListener(object : PolarisAnimationListener() {
            override fun onAnimationStart(animation: Animation) {
                // Rotates the toggle to 180 degrees and fades the bike and dock counts out.
                showEbikeList(true)
                expandValueAnimatorHeight.start()
                expandValueAnimatorWidth.start()
                expandValueAnimatorMarginEnd.start()
            }

            // After growing, the e-bike block switches to its wide horizontal layout and the bike
            // and dock blocks are hidden.
            override fun onAnimationEnd(animation: Animation) {
                ebikeContainerPostAnimationExpand()
                ebikeLabelPostAnimationExpand()
            }
        })

        ebikesListAnimationContract = AnimationUtils.loadAnimation(context, R.anim.detailmanager_ebike_contract)
        ebikesListAnimationContract.setAnimationListener(object : PolarisAnimationListener() {
            override fun onAnimationStart(animation: Animation) {
                // Rotates the toggle back to 0 and fades the bike and dock counts back in.
                showEbikeList(false)
                expandValueAnimatorHeight.reverse()
                expandValueAnimatorWidth.reverse()
                expandValueAnimatorMarginEnd.reverse()
            }

            // Puts the count width, block weights and label placement back to the three-column
            // layout.
            override fun onAnimationEnd(animation: Animation) {
                ebikesList.visible(false)
                ebikeCountPostAnimationContract()
                ebikeContainerPostAnimationContract()
                ebikeLabelPostAnimationContract()
            }
        })

        // Grows the list container from 0 to the list height over 400 ms; the listener also
        // republishes the sheet height each frame.
        expandValueAnimatorHeight = ValueAnimator.ofInt(0, getEbikeListHeight()).apply {
            duration = EBIKE_ANIMATION_DURATION

            addUpdateListener(heightAnimator)
        }

        // Reads the shown station's e-bike count, falling back to the previous station and then to
        // 3 when none is known.
        val ebikesAvailable = (selectedMapLocation as? Station ?: station)?.ebikesAvailable ?: 3

        // Counts above 9 animate the count width from 40 dp to 80 dp; otherwise from 20 dp to 40
        // dp. With 12 e-bikes the range is 40 to 80 dp; with 5 it is 20 to 40 dp.
        expandValueAnimatorWidth = ValueAnimator.ofInt(
                if (ebikesAvailable > 9) EBIKES_COUNT_MAX_WIDTH_SINGLE_DIGIT.convertDpToPx() else EBIKES_COUNT_MIN_WIDTH_SINGLE_DIGIT.convertDpToPx(),
                if (ebikesAvailable > 9) 80.convertDpToPx() else 40.convertDpToPx())
                .apply {
                    duration = EBIKE_ANIMATION_DURATION

                    addUpdateListener(widthAnimator)
                }

        // The margin values are passed as raw pixels, unlike the widths, which are converted from
        // dp.
        expandValueAnimatorMarginEnd = ValueAnimator.ofInt(EBIKES_COUNT_MIN_MARGIN_END, EBIKES_COUNT_MAX_MARGIN_END).apply {
            duration = EBIKE_ANIMATION_DURATION

            addUpdateListener(marginEndAnimator)
        }
    }

    /**
     * Restores the collapsed layout: the count sizes to its text again after the width animation
     * fixed it, the e-bike block takes a weighted share of the row, and the bike and dock blocks
     * return.
     */
    private fun ebikeCountPostAnimationContract() {
        stationEbikeCount.linearLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        // Width 0 with weight 0.33 lets the weight alone decide the block's width in its
        // LinearLayout parent.
        ebikeContainer.linearLayoutParams.weight = 0.33f
        ebikeContainer.linearLayoutParams.width = 0
        stationBikeLayout.visible(true)
        stationDockLayout.visible(true)
    }

    /**
     * Weight 0 with WRAP_CONTENT makes the e-bike block only as wide as its content, and
     * horizontal orientation puts the count and label side by side.
     */
    private fun ebikeContainerPostAnimationExpand() {
        ebikeContainer.orientation = LinearLayout.HORIZONTAL
        ebikeContainer.linearLayoutParams.weight = 0f
        ebikeContainer.linearLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        // Passing false animates the bike and dock alpha to 0 before those blocks are hidden.
        fadeBikeDockCount(false)
        stationBikeLayout.visible(false)
        stationDockLayout.visible(false)
    }

    /**
     * Stacks the count above the label again and restores the weighted width.
     */
    private fun ebikeContainerPostAnimationContract() {
        ebikeContainer.orientation = LinearLayout.VERTICAL
        ebikeContainer.linearLayoutParams.weight = 0.33f
        ebikeContainer.linearLayoutParams.width = 0
    }

    /**
     * In the horizontal layout the label is centred beside the count with no top offset.
     */
    private fun ebikeLabelPostAnimationExpand() {
        ebikeLabel.linearLayoutParams.gravity = Gravity.CENTER_VERTICAL
        ebikeLabel.linearLayoutParams.topMargin = 0
    }

    /**
     * The -5 top margin is in pixels and pulls the label up under the count in the stacked layout.
     */
    private fun ebikeLabelPostAnimationContract() {
        val params = ebikeLabel.layoutParams as LinearLayout.LayoutParams

        params.gravity = Gravity.CENTER_HORIZONTAL
        params.topMargin = -5

        // Reassigning the params makes the view request a new layout so the changes take effect.
        ebikeLabel.layoutParams = params
    }

    /**
     * Sizes the list for at most three visible rows of 42 dp each. Two items give 84 dp, five give
     * 126 dp (three rows), and an empty adapter gives 0. Without an adapter three rows are
     * assumed.
     */
    private fun getEbikeListHeight(): Int {
        val itemCount = ebikesAdapter?.itemCount ?: 3

        val height: Int = if (itemCount < 3) itemCount * EBIKES_SINGLE_ITEM_HEIGHT else EBIKES_SINGLE_ITEM_HEIGHT * 3

        return height.convertDpToPx()
    }

    /**
     * Sets the list container height on each frame, then re-measures the sheet and publishes its
     * height so observers can follow the growing sheet.
     */
    private val heightAnimator = ValueAnimator.AnimatorUpdateListener { animation ->
        val params = ebikesListContainer.linearLayoutParams as LinearLayout.LayoutParams
        params.height = animation.animatedValue as Int
        bottomSheet.measure(0, 0)
        bottomSheetSizePublishSubject.onNext(bottomSheet.getHeight())
    }

    /**
     * Fixes the count width to the animated value and centres its text within that width.
     */
    private val widthAnimator = ValueAnimator.AnimatorUpdateListener { animation ->
        val params = stationEbikeCount.linearLayoutParams as LinearLayout.LayoutParams
        params.width = animation.animatedValue as Int
        stationEbikeCount.textAlignment = View.TEXT_ALIGNMENT_CENTER
    }

    /**
     * Reassigning the count's layout params requests a new layout, so the margin and width set in
     * this frame are laid out.
     */
    private val marginEndAnimator = ValueAnimator.AnimatorUpdateListener { animation ->
        val params = stationEbikeCount.linearLayoutParams as LinearLayout.LayoutParams
        params.setMarginEnd(animation.animatedValue as Int)
        stationEbikeCount.layoutParams = stationEbikeCount.linearLayoutParams
    }

    /**
     * Rotates the toggle arrow and fades the bike and dock counts the opposite way to the list.
     */
    private fun showEbikeList(shouldExpand: Boolean) {
        animateToggle(if (shouldExpand) 180f else 0f)
        fadeBikeDockCount(!shouldExpand)
    }

    /**
     * Despite the parameter name, true animates both blocks to full opacity and false to
     * transparent, over 600 ms.
     */
    private fun fadeBikeDockCount(shouldFade: Boolean) {
        for (layout in listOf(stationBikeLayout, stationDockLayout)) {
            layout.animate().alpha(if (shouldFade) 1.0f else 0.0f)
            layout.animate().setDuration(600)
            layout.animate().start()
        }
    }

    /**
     * The toggle rotates over 500 ms, unlike the 400 ms of the value animators.
     */
    private fun animateToggle(degrees: Float) {
        ebikesToggle.animate().rotation(degrees).duration = 500
    }

    /**
     * Returns the e-bike area to its hidden, collapsed state without animation: arrow at 0,
     * container height 0, list and controls hidden, and the contracted layout restored. Called
     * when a different station renders, when a station has no e-bikes to show, and for places.
     */
    private fun resetEbikeLayout() {
        ebikesToggle.rotation = 0f
        ebikesListContainer.linearLayoutParams.height = 0
        ebikeInformationButton.visible(false)
        ebikeContainer.visible(false)
        ebikesToggle.visible(false)
        ebikesList.visible(false)
        ebikeCountPostAnimationContract()
        ebikeContainerPostAnimationContract()
        ebikeLabelPostAnimationContract()
    }

    /**
     * Passes the current station's valet text, schedule and link to the dialog; each may be null
     * if no station is shown.
     */
    @OnClick(R.id.valet_service_layout)
    fun onValetServiceClick() {
        context?.let {
            DialogUtils.showValetServiceDialog(it, station?.valetDescription, station?.valetSchedule, station?.valetLink)
        }
    }

    private fun clearSubscriptions() {
        safeUnsubscribe(stationDetailSubscription)
    }

    /**
     * The star turns selected only after the provider reports success; on error the trace is
     * printed and the icon is left unchanged.
     */
    internal fun addFavorite(stationId: Int) {
        val fadeIn = AnimationUtils.loadAnimation(context, R.anim.fadein)
        fadeIn.fillAfter = true
        favoritesDataProvider.addFavorite(stationId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<Unit> {
                    override fun call(unit: Unit) {
                        setFavorite(true)
                    }
                }, Action1<Throwable> { it.printStackTrace() })
    }

    /**
     * Mirrors addFavorite: the store call runs on the io scheduler and the icon updates on the
     * main thread only after success.
     */
    internal fun removeFavorite(stationId: Int) {
        favoritesDataProvider.removeFavorite(stationId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<Unit> {
                    override fun call(unit: Unit) {
                        setFavorite(false)
                    }
                }, Action1<Throwable> { it.printStackTrace() })
    }

    /**
     * Cancelling first makes only the latest requested id render, even if an earlier lookup would
     * finish later. A null station result renders nothing and logs nothing.
     */
    fun showStationDetail(id: String) {
        safeUnsubscribe(stationDetailSubscription)
        stationDetailSubscription = mapDataProvider.getStationById(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<Station> {
                    override fun call(station: Station?) {
                        if (station != null) {
                            showStationDetail(station)
                            generalAnalyticsController.logMapInteractionsViewStation(station, "Map")
                        }
                    }
                }, Action1<Throwable> { it.printStackTrace() })
    }

    /**
     * Renders a station and then expands the sheet. setStationDetails runs before setButtonState
     * so the new selectedMapLocation is set before the button check, which would otherwise close
     * the sheet.
     */
    private fun showStationDetail(station: Station) {
        selectedMapLocation = station
        // Hides the valet row so a valet status from the previous station does not linger.
        resetView()
        setStationDetails(station)
        setStationButtons(station)
        setIsFavorite(station)
        showSponsor(station)
        shouldShowDocklessBikeTutorial(station)
        // This is assigned only after the setters above run. setStationDetails compares against
        // the previous station to decide whether to reset the e-bike layout. initAnimations
        // (reached through setBikeAndDockCount) reads selectedMapLocation, set above.
        this.station = station
        expandDetailSheet()
    }

    /**
     * Public so callers can clear the valet row outside of a render.
     */
    fun resetView() {
        valetServiceLayout.visible(false)
    }

    /**
     * Shows a place with only a name, description and the plan-ride button; last update, favorite,
     * sponsor and e-bike controls are hidden. A null argument re-shows the last place given.
     */
    fun showPlaceDetail(place: Place?) {
        resetView()
        resetEbikeLayout()

        if (place != null) this.place = place

        // Set before setButtonState, which closes the sheet when this is still null.
        selectedMapLocation = this.place

        stationLabel.text = this.place?.place_name

        setStationDescription(this.place?.description)
        setButtonState(ButtonState.PLAN_RIDE)
        lastUpdateText.visible(false)
        favoriteButton.visible(false)
        sponsorBannerLayout.visible(false)
        ebikeInformationButton.visible(false)

        expandDetailSheet()
    }

    /**
     * Only refreshes an open sheet, and only when the new data holds the shown station's id.
     * Because the station id stays the same, setStationDetails keeps the e-bike layout, so an
     * expanded list stays open across refreshes.
     */
    fun updateStationDetails(stationMap: Map<String, Station>) {
        if (isExpanded()) {
            stationMap[station?.id]?.let { showStationDetail(it) }
        }
    }

    /**
     * Fills the labels and counts for one station. A change of stationId, or no previous station,
     * resets the e-bike area first. Virtual stations show a dockless bike count; others are shown
     * by service status.
     */
    private fun setStationDetails(station: Station) {
        val stationId = station.stationId
        if (this.station == null || stationId != this.station?.stationId) {
            resetEbikeLayout()
        }
        lastUpdateText.visible(true)
        // The last-update text and its stale check both come from the map data provider, not from
        // the station.
        lastUpdateText.text = mapDataProvider.relativeTimeOfLastUpdate()
        val minimumRefreshPeriodExceeded = mapDataProvider.minimumRefreshPeriodExceeded()
        if (minimumRefreshPeriodExceeded) {
            lastUpdateText.setTextColor(Color.RED)
        } else if (!minimumRefreshPeriodExceeded) {
            lastUpdateText.setTextColor(grayLighter)
        }
        docklessHub.text = context?.resources?.getString(R.string.app_name) + " Hub"
        docklessHub.visible(station.isVirtualStation)
        stationLabel.text = station.name

        when {
            // Virtual stations skip the service-status switch entirely.
            station.isVirtualStation -> {
                setDocklessBikeCount(station.bikesAvailable)
            }
            else -> when (station.serviceStatus) {
                // Active and valet-limited stations show live bike, e-bike and dock counts;
                // valet-limited also shows the valet summary row.
                ServiceStatus.ACTIVE -> setBikeAndDockCount(station.bikesAvailable, station.ebikesAvailable, station.bikes(), station.docksAvailable)
                ServiceStatus.OUT_OF_SERVICE -> setStationDescription(R.string.station_status_inactive)
                ServiceStatus.COMING_SOON -> setStationDescription(R.string.station_status_not_installed)
                ServiceStatus.VALET_LIMITED -> {
                    setBikeAndDockCount(station.bikesAvailable, station.ebikesAvailable, station.bikes(), station.docksAvailable)
                    setValetLimited(station.valetSummary)
                }
                // A valet-full station shows its capacity as the bike count, with no e-bikes and 0
                // docks.
                ServiceStatus.VALET_FULL -> setBikeAndDockCount(station.capacity, 0, emptyList(), 0)
                // A valet-available station shows only the valet row, with the bike and dock
                // counts hidden.
                ServiceStatus.VALET_AVAILABLE -> setValetAvailable(station.valetSummary)
            }
        }
    }

    /**
     * Writes bike and dock counts and decides whether the e-bike block shows. bikeCount includes
     * e-bikes, so when the block shows, e-bikes are subtracted and the rest are labelled classic
     * bikes: 10 bikes with 3 e-bikes shows 7 classic and 3 e-bikes. Otherwise the full count is
     * shown with the plain bike plural.
     */
    private fun setBikeAndDockCount(bikeCount: Int, ebikeCount: Int, bikes: List<Bike>, dockCount: Int) {
        var bikeCount = bikeCount
        stationDescription.visible(false)
        valetServiceLayout.visible(false)
        // Opacity is reset only while the list is collapsed, because an expanded list keeps the
        // bike and dock counts faded out.
        if (!ebikesList.isVisible()) {
            stationDockLayout.alpha = 1f
            stationBikeLayout.alpha = 1f
        }
        stationDockCount.text = context?.getString(R.string.number_as_string, dockCount)
        // The quantity string picks the singular or plural dock label from dockCount.
        stationDockTextView.text = context?.resources?.getQuantityString(R.plurals.dock, dockCount)
        bikeInfo.visible(true)
        docklessBikeInfo.visible(false)
        val bikesPluralRes: Int

        // Needs at least one e-bike and either the e-bike feature or hidden features turned on.
        if (ebikeCount > 0 && (resProvider.isEbikeEnabled() || userPreferences.isHiddenFeaturesEnabled())) {

            ebikeContainer.visible(true)
            // The toggle arrow and tutorial button each follow their own feature flag.
            ebikesToggle.visible(resProvider.isEbikeEmptyMsgEnabled())
            ebikeInformationButton.visible(resProvider.isEbikeTutorialEnabled())

            stationEbikeCount.text = context?.getString(R.string.number_as_string, ebikeCount)

            //Reduce the number of classic bikes by the number of ebikes available.
            bikeCount -= ebikeCount
            bikesPluralRes = R.plurals.classic_bike

            // Taps on the adapter's tutorial control call onEbikeTutorialClick, which checks the
            // tutorial flag again.
            ebikesAdapter = EBikesAdapter(bikes, resProvider.isEbikeTutorialEnabled(), resProvider.isEbikeEmptyMsgEnabled()).also { it.tutorialClickObservable().subscribe { onEbikeTutorialClick() } }

            ebikesList.adapter = ebikesAdapter
        } else {
            // Without e-bikes to show, the whole e-bike area returns to its hidden collapsed
            // state.
            resetEbikeLayout()
            ebikeInformationButton.visible(false)

            bikesPluralRes = R.plurals.bike
        }
        stationBikeCount.text = context?.getString(R.string.number_as_string, bikeCount)
        stationBikeTextView.text = context?.resources?.getQuantityString(bikesPluralRes, bikeCount)
        // Animators are rebuilt after the adapter is replaced, so the list height matches the new
        // item count. The width range reads the station being shown.
        initAnimations()
    }

    /**
     * Swaps the dock-based counts for the single dockless bike count.
     */
    private fun setDocklessBikeCount(count: Int) {
        bikeInfo.visible(false)
        docklessBikeInfo.visible(true)
        hubDocklessBikeCount.text = count.toString()
    }

    /**
     * Resolves a string resource and shows it as the description; with no context the text becomes
     * null.
     */
    private fun setStationDescription(@StringRes stringId: Int) {
        setStationDescription(context?.getString(stringId))
    }

    /**
     * Leaves only the description visible in the details area, hiding counts, valet row, hub label
     * and dockless button.
     */
    private fun setStationDescription(text: String?) {
        docklessHub.visible(false)
        bikeInfo.visible(false)
        docklessBikeInfo.visible(false)
        stationDescription.visible(true)
        valetServiceLayout.visible(false)
        docklessButton.visible(false)
        stationDescription.text = text
    }

    /**
     * The valet summary shows beside the bike counts, without the longer description.
     */
    private fun setValetLimited(text: String?) {
        valetServiceLayout.visible(true)
        valetSummary.text = text
        valetDescription.visible(false)
        bikeInfo.visible(true)
        docklessBikeInfo.visible(false)
    }

    /**
     * The valet summary and description replace the bike counts.
     */
    private fun setValetAvailable(text: String?) {
        valetServiceLayout.visible(true)
        valetSummary.text = text
        valetDescription.visible(true)
        bikeInfo.visible(false)
        docklessBikeInfo.visible(false)
    }

    /**
     * Picks buttons by first matching rule: virtual station, then unlock, then get pass, then plan
     * ride for any active station, else none.
     */
    private fun setStationButtons(station: Station) {
        if (station.isVirtualStation) {
            setButtonState(ButtonState.VIRTUAL_STATION)
        } else if (rideCodesHelper.canShowUnlockButton() && station.type == Type.STATION && station.isActive) {
            setButtonState(ButtonState.UNLOCK_AVAILABLE)
        } else if (rideCodesHelper.showGetPassButton(memberData.member) && station.type == Type.STATION && station.isActive) {
            setButtonState(ButtonState.GET_PASS)
        } else if (station.isActive) {
            setButtonState(ButtonState.PLAN_RIDE)
        } else {
            setButtonState(ButtonState.NO_BUTTONS)
        }
    }

    /**
     * Every branch sets all eight views, so the result never depends on the previous state. With
     * no selected location the sheet is closed instead.
     */
    private fun setButtonState(buttonState: ButtonState) {
        if (selectedMapLocation == null) {
            hideDetailSheet()
            return
        }
        when (buttonState) {
            DetailManager.ButtonState.PLAN_RIDE -> {
                buttonContainer.visible(true)
                unlockButtonContainer.visible(false)
                unlockButton.visible(false)
                unlockProgress.visible(false)
                groupRideCheckmark.visible(false)
                getPassButton.visible(false)
                planRideButton.visible(true)
                docklessButton.visible(false)
            }
            DetailManager.ButtonState.GET_PASS -> {
                buttonContainer.visible(true)
                unlockButtonContainer.visible(false)
                unlockButton.visible(false)
                unlockProgress.visible(false)
                groupRideCheckmark.visible(false)
                getPassButton.visible(true)
                planRideButton.visible(true)
                docklessButton.visible(false)
            }
            DetailManager.ButtonState.UNLOCK_AVAILABLE -> {
                buttonContainer.visible(true)
                unlockButtonContainer.visible(true)
                unlockButton.visible(true)
                unlockProgress.visible(false)
                // The group-ride checkmark appears only here, and only when the group ride
                // controller reports CAN_USE.
                groupRideCheckmark.visible(groupRideController.getGroupRideState() === GroupRideState.CAN_USE)
                getPassButton.visible(false)
                planRideButton.visible(true)
                docklessButton.visible(false)
            }
            // Swaps the unlock button for its progress bar while planning stays available.
            DetailManager.ButtonState.UNLOCKING -> {
                buttonContainer.visible(true)
                unlockButtonContainer.visible(true)
                unlockButton.visible(false)
                unlockProgress.visible(true)
                groupRideCheckmark.visible(false)
                getPassButton.visible(false)
                planRideButton.visible(true)
                docklessButton.visible(false)
            }
            // Hides every button, including the container.
            DetailManager.ButtonState.NO_BUTTONS -> {
                buttonContainer.visible(false)
                unlockButtonContainer.visible(false)
                unlockButton.visible(false)
                unlockProgress.visible(false)
                groupRideCheckmark.visible(false)
                getPassButton.visible(false)
                planRideButton.visible(false)
                docklessButton.visible(false)
            }
            // Only the dockless button shows for a virtual station.
            DetailManager.ButtonState.VIRTUAL_STATION -> {
                buttonContainer.visible(false)
                unlockButtonContainer.visible(false)
                unlockButton.visible(false)
                unlockProgress.visible(false)
                groupRideCheckmark.visible(false)
                getPassButton.visible(false)
                planRideButton.visible(false)
                docklessButton.visible(true)
            }
        }
    }

    /**
     * Without an image URL the banner is hidden and no event is logged. Otherwise the event is
     * logged, the banner shown and the image loaded as a bitmap.
     */
    private fun showSponsor(station: Station) {
        if (station.sponsorImageUrl == null) {
            sponsorBannerLayout.visible(false)
            return
        }
        presenter.logSponsorStationEvent(station)
        sponsorBannerLayout.visible(true)

        Glide.with(context)
                .load(station.sponsorImageUrl)
                .asBitmap()
                .into(object : SimpleTarget<Bitmap>() {
                    // A failed load hides the banner that was just shown.
                    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                        sponsorBannerLayout.visible(false)
                    }

                    override fun onResourceReady(bitmap: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                        val drawable = BitmapDrawable(context?.resources, bitmap)
                        // The bitmap is set as the view's background, not its image content.
                        sponsorBannerImage.background = drawable
                    }
                })
    }

    /**
     * Only virtual stations pass on to the smart bike controller's tutorial check.
     */
    private fun shouldShowDocklessBikeTutorial(station: Station) {
        if (station.isVirtualStation) {
            smartBikeController.shouldShowDocklessBikeTutorial()
        }
    }

    /**
     * Collapsing with a peek height of 0 hides the sheet. Clearing selectedMapLocation makes later
     * button updates close the sheet and lets onCreateView collapse it on the next view creation.
     */
    fun hideDetailSheet() {
        safeUnsubscribe(stationDetailSubscription)
        bottomSheetBehavior?.let { collapse(it) }
        selectedMapLocation = null
    }

    /**
     * A collapsed sheet is expanded, and its slide callbacks publish sizes. An open sheet gets no
     * slide, so its new height is measured after the next layout pass and published directly.
     */
    private fun expandDetailSheet() {
        if (!isExpanded()) {
            bottomSheetBehavior?.let { expand(it) }

        } else {
            bottomSheet.post(object : Runnable {
                override fun run() {
                    bottomSheet.measure(0, 0)
                    bottomSheetSizePublishSubject.onNext(bottomSheet.getHeight())
                }
            })
        }
    }

    /**
     * False before onCreateView has created the behavior.
     */
    fun isExpanded(): Boolean = bottomSheetBehavior?.let { isExpanded(it) } ?: false

    /**
     * Called when an unlock finishes or fails, to turn the spinner back into the unlock button and
     * stop the smart bike progress.
     */
    fun hideUnlockInProgress() {
        setButtonState(ButtonState.UNLOCK_AVAILABLE)
        smartBikeController.hideProgress()
    }

    /**
     * Shows a selected star only for a logged-in user. The lookup has no scheduler applied, so the
     * callback runs wherever the provider emits. The favorite button's visibility follows the
     * feature flag alone.
     */
    private fun setIsFavorite(station: Station) {
        favoritesDataProvider.isFavorite(station.stationId).subscribe(object : Action1<Boolean> {
            override fun call(isFavorite: Boolean) {
                setFavorite(isFavorite && userPreferences.isLoggedIn())
            }
        }, Action1<Throwable> { it.printStackTrace() })
        lastUpdateText.visible(true)
        favoriteButton.visible(resProvider.isFavoritesEnabled())
    }

    /**
     * Tints the selected icon with the primary color, or with 0 when there is no context.
     */
    private fun setFavorite(isFavorite: Boolean) {
        if (isFavorite) {
            favoriteButton.setImageResource(R.drawable.ic_favorite_selected)
            val color = if (context != null) ContextCompat.getColor(context!!, R.color.primary) else 0
            favoriteButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        } else if (!isFavorite) {
            favoriteButton.setImageResource(R.drawable.ic_favorite_unselected)
            // Color 0 is fully transparent, so SRC_ATOP with it leaves the icon's own colors.
            favoriteButton.setColorFilter(0, PorterDuff.Mode.SRC_ATOP)
        }
    }

    companion object {
        internal val TAG = "DetailManager"
        /**
         * Duration in milliseconds for all three e-bike value animators.
         */
        private val EBIKE_ANIMATION_DURATION: Long = 400
        /**
         * Both width constants are in dp and converted in initAnimations; the larger one is the
         * start width for counts above 9.
         */
        private val EBIKES_COUNT_MAX_WIDTH_SINGLE_DIGIT = 40
        private val EBIKES_COUNT_MIN_WIDTH_SINGLE_DIGIT = 20

        /**
         * Margin-end range in pixels, passed without conversion.
         */
        private val EBIKES_COUNT_MIN_MARGIN_END = 0
        private val EBIKES_COUNT_MAX_MARGIN_END = 8

        /**
         * One e-bike row's height in dp, converted in getEbikeListHeight.
         */
        private val EBIKES_SINGLE_ITEM_HEIGHT = 42
    }
}
