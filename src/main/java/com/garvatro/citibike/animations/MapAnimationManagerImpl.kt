/*
 * Drives the map screen's animations: view animations for the locate, toggle and refresh buttons
 * and the bikes/docks label, a Lottie view for automatic refresh, and a pair of ObjectAnimators
 * that flip the group-ride placeholder in a loop. onCreateView must run before anything else,
 * because it binds the views, stores the context, builds every animation and sets the label and
 * toggle icon from the saved data layer. The label animation uses listeners to chain into a
 * reversed copy of itself, so the label appears and then hides. onDestroyView cancels six of the
 * view animations and stops the flip loop.
 */
package com.garvatro.citibike.animations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.support.design.widget.FloatingActionButton
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.airbnb.lottie.LottieAnimationView
import com.garvatro.citibike.R
import com.garvatro.citibike.extensions.isVisible
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.prefs.MapPreferences
import com.garvatro.citibike.ui.map.MapLayerManager.MapLayer

/**
 * ButterKnife fills the public lateinit view fields below, so they stay unset until onCreateView
 * binds them to the passed view.
 */
class MapAnimationManagerImpl constructor(private val mapPreferences: MapPreferences): MapAnimationManager {

    @BindView(R.id.locate_fab)
    lateinit var locateFab : FloatingActionButton

    @BindView(R.id.toggle_fab)
    lateinit var toggleFab : FloatingActionButton

    @BindView(R.id.refresh_fab)
    lateinit var refreshFab : FloatingActionButton

    @BindView(R.id.bikesDocks_label)
    lateinit var bikesDocksLabel : TextView

    @BindView(R.id.refresh_animation_view)
    lateinit var refreshAnimationView: LottieAnimationView

    @BindView(R.id.group_ride_fab)
    lateinit var groupRideFab : FloatingActionButton

    @BindView(R.id.group_ride_fab_placeholder)
    lateinit var groupRideFabPlaceHolder : FloatingActionButton

    /**
     * The two halves of the flip animate the placeholder's scaleX. The first shrinks it from 1 to
     * 0 and the second grows it from 0 back to 1.
     */
    private lateinit var groupRideFirstHalfFlipAnimation: ObjectAnimator
    private lateinit var groupRideSecondHalfFlipAnimation: ObjectAnimator

    /**
     * These are loaded once in initAnimations and reused, so starting one again restarts the same
     * instance.
     */
    private lateinit var automaticRefreshAnimation : Animation
    private lateinit var locateFabShowAnimation: Animation
    private lateinit var locateFabHideAnimation: Animation
    private lateinit var toggleFabClickAnimation: Animation
    private lateinit var bikesDocksAnimation: Animation
    private lateinit var bikesDocksAnimationReverse : Animation
    private lateinit var manualRefreshClickAnimation : Animation

    /**
     * Assigned in onCreateView and used for string and drawable lookups, so calling toggleLayerOn
     * before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var context : Context

    /**
     * Lets stopGroupRideFabAnimation return early when no loop was started, or when it has already
     * been stopped.
     */
    private var groupRideAnimationRunning = false

    companion object {
        /**
         * Frame range given to the Lottie view on an automatic hide, so only frames 22 through 178
         * of its composition play.
         */
        const val REFRESH_ANIMATION_START_FRAME = 22
        const val REFRESH_ANIMATION_END_FRAME = 178

        /**
         * Settings for the reversed label animation: it waits 250 ms before starting and repeats
         * once, so it plays twice.
         */
        const val BIKES_AND_DOCKS_STARTOFFSET_REVERSE = 250L
        const val BIKES_AND_DOCKS_REPEATCOUNT_REVERSE = 1
    }

    /**
     * Binding must come before initAnimations, because the refresh and group-ride setup register
     * on bound views. The context must also be set first, since the XML animations load through
     * it.
     */
    override fun onCreateView(context: Context, view : View) {
        ButterKnife.bind(this, view)
        this.context = context
        initAnimations()
        initialToggle()
    }

    /**
     * Needs onCreateView to have run first, or the lateinit animations throw. The group-ride stop
     * also puts the real button back if a loop was running.
     */
    override fun onDestroyView() {
        automaticRefreshAnimation.cancel()
        locateFabHideAnimation.cancel()
        locateFabShowAnimation.cancel()
        toggleFabClickAnimation.cancel()
        bikesDocksAnimation.cancel()
        manualRefreshClickAnimation.cancel()
        stopGroupRideFabAnimation()
    }

    /**
     * Runs every time, with no visibility check. The hide listener makes the button visible at
     * start, so hiding an already hidden button briefly shows it.
     */
    override fun hideLocationFab() {
        locateFab.startAnimation(locateFabHideAnimation)
    }

    /**
     * Skipped when the button is already visible, so the show animation is not replayed on a
     * button that is already showing.
     */
    override fun showLocationFab() {
        if (!locateFab.isVisible()) {
            locateFab.startAnimation(locateFabShowAnimation)
        }
    }

    /**
     * The label's forward animation ends by starting the reversed copy, which leaves the label
     * hidden when it finishes.
     */
    override fun clickToggleFab() {
        toggleFab.startAnimation(toggleFabClickAnimation)
        bikesDocksLabel.startAnimation(bikesDocksAnimation)
    }

    /**
     * A running manual click animation is cancelled first, so the chosen one takes its place.
     * Automatic picks the clockwise rotation and manual picks the click animation.
     */
    override fun showRefresh(automatic : Boolean) {
        manualRefreshClickAnimation.cancel()
        refreshFab.startAnimation(getRefreshAnimation(automatic))
    }

    /**
     * A manual hide only cancels the click animation. An automatic hide also shows the Lottie view
     * and plays the frame range, and the listener from initRefreshAnimations hides the view when
     * that ends.
     */
    override fun hideRefresh(automatic: Boolean) {
        manualRefreshClickAnimation.cancel()
        if (automatic) {
            refreshAnimationView.visible(true)
            refreshAnimationView.setMinAndMaxFrame(REFRESH_ANIMATION_START_FRAME, REFRESH_ANIMATION_END_FRAME)
            refreshAnimationView.playAnimation()
        }
    }

    /**
     * Returns one of the two preloaded instances, so no new animation is built per call.
     */
    private fun getRefreshAnimation(automatic : Boolean): Animation {
        return if (automatic) {
            return automaticRefreshAnimation
        } else {
            return manualRefreshClickAnimation
        }
    }

    /**
     * DOCK gets the docks text and any other layer gets the bikes text. toggleLayerOn then sets
     * the text again with its own rule, and its result is the one kept, before the label is
     * flashed once.
     */
    private fun initialToggle() {
        when(mapPreferences.dataLayer) {
            MapLayer.DOCK -> bikesDocksLabel.text = context.getString(R.string.map_overlay_docks)
            else -> bikesDocksLabel.text = context.getString(R.string.map_overlay_bikes)
        }
        toggleLayerOn(mapPreferences.dataLayer)
        bikesDocksLabel.startAnimation(bikesDocksAnimation)
    }

    /**
     * Only the automatic rotation loads here; the helpers load the rest.
     */
    private fun initAnimations() {
        automaticRefreshAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_clockwise)
        initLocateFabAnimations()
        initToggleFabAnimations()
        initRefreshAnimations()
        initGroupRideFabAnimation()
    }

    private fun initRefreshAnimations() {
        manualRefreshClickAnimation = AnimationUtils.loadAnimation(context, R.anim.mapanimation_fab_click)
        refreshAnimationView.addAnimatorListener(object: AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator?) {
                refreshAnimationView.visible(false)
            }
        })
    }

    /**
     * Two instances are loaded from the same resource so the reverse can have its own
     * interpolator, repeat count and offset without changing the forward one.
     */
    private fun initToggleFabAnimations() {
        bikesDocksAnimation = AnimationUtils.loadAnimation(context, R.anim.mapanimation_bikesdocks_label)
        bikesDocksAnimationReverse = AnimationUtils.loadAnimation(context, R.anim.mapanimation_bikesdocks_label)
        bikesDocksAnimationReverse.interpolator = getReverseAnimationInterpolator()
        bikesDocksAnimationReverse.repeatCount = BIKES_AND_DOCKS_REPEATCOUNT_REVERSE
        bikesDocksAnimationReverse.startOffset = BIKES_AND_DOCKS_STARTOFFSET_REVERSE

        toggleFabClickAnimation = AnimationUtils.loadAnimation(context, R.anim.mapanimation_fab_click)
        toggleFabClickAnimation.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationEnd(p0: Animation?) {}

            override fun onAnimationRepeat(p0: Animation?) {}

            override fun onAnimationStart(p0: Animation?) {}
        })
        // The full label sequence is: the forward animation plays, the reverse waits 250 ms, the
        // reverse plays twice, then the label is hidden. The label stays visible until that last
        // end callback.
        bikesDocksAnimation.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationEnd(p0: Animation?) {
                bikesDocksLabel.visible(true)
                bikesDocksLabel.startAnimation(bikesDocksAnimationReverse)
            }

            override fun onAnimationRepeat(p0: Animation?) {}

            override fun onAnimationStart(p0: Animation?) {
                bikesDocksLabel.visible(true)
            }
        })
        bikesDocksAnimationReverse.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationEnd(p0: Animation?) {
                bikesDocksLabel.visible(false)
            }

            override fun onAnimationRepeat(p0: Animation?) {}

            override fun onAnimationStart(p0: Animation?) {
                bikesDocksLabel.visible(true)
            }
        })
    }

    private fun initLocateFabAnimations() {
        locateFabShowAnimation = AnimationUtils.loadAnimation(context, R.anim.mapanimation_locatefab_show)
        locateFabHideAnimation = AnimationUtils.loadAnimation(context, R.anim.mapanimation_locatefab_hide)
        // Visible at both start and end, so the button stays shown after the show animation.
        locateFabShowAnimation.setAnimationListener(object:Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                locateFab.visible(true)
            }

            override fun onAnimationStart(animation: Animation?) {
                locateFab.visible(true)
            }
        })
        // Made visible at start so the hide can be drawn, then hidden once it ends.
        locateFabHideAnimation.setAnimationListener(object:Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                locateFab.visible(false)
            }

            override fun onAnimationStart(animation: Animation?) {
                locateFab.visible(true)
            }
        })
    }

    // Plays the label animation backwards
    private fun getReverseAnimationInterpolator() : Interpolator {
        // Maps progress t to 1 - t. For example, t = 0.25 yields 0.75, so the animation starts at
        // its final state and ends at its first.
        return Interpolator { input -> 1f - input }
    }

    private fun initGroupRideFabAnimation() {
        // The 750 ms start delay applies every time the first half starts, including restarts from
        // the second half's listener, so each cycle pauses at full width.
        groupRideFirstHalfFlipAnimation = ObjectAnimator.ofFloat(groupRideFabPlaceHolder, "scaleX", 1F, 0F)
        groupRideSecondHalfFlipAnimation = ObjectAnimator.ofFloat(groupRideFabPlaceHolder, "scaleX", 0F, 1F)
        groupRideFirstHalfFlipAnimation.interpolator = DecelerateInterpolator()
        groupRideSecondHalfFlipAnimation.interpolator = AccelerateDecelerateInterpolator()
        groupRideFirstHalfFlipAnimation.startDelay = 750
    }

    /**
     * BIKE sets the bikes text and the off icon. Any other layer sets the docks text and the on
     * icon.
     */
    override fun toggleLayerOn(layer : MapLayer) {
        val drawableRes : Int
        if (layer == MapLayer.BIKE) {
            bikesDocksLabel.text = context.getString(R.string.map_overlay_bikes)
            drawableRes = R.drawable.ic_toggle_off
        } else {
            bikesDocksLabel.text = context.getString(R.string.map_overlay_docks)
            drawableRes = R.drawable.ic_toggle_on
        }
        val drawable = ContextCompat.getDrawable(context, drawableRes)
        toggleFab.setImageDrawable(drawable)
    }

    /**
     * The real button is hidden while the placeholder flips. Each half's end listener starts the
     * other half, so the loop runs until stopGroupRideFabAnimation breaks it.
     */
    override fun startGroupRideFabAnimation() {
        groupRideFab.visible(false)
        groupRideFabPlaceHolder.visible(true)
        groupRideAnimationRunning = true
        groupRideFirstHalfFlipAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                groupRideFab.setImageResource(R.drawable.ic_group_ride)
                groupRideSecondHalfFlipAnimation.start()
            }
        })
        groupRideSecondHalfFlipAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                groupRideFab.setImageResource(R.drawable.ic_group_ride)
                groupRideFirstHalfFlipAnimation.start()
            }
        })
        groupRideFirstHalfFlipAnimation.start()
    }

    /**
     * Listeners are removed before cancel, because cancel fires onAnimationEnd, which would
     * otherwise start the other half and keep the loop going.
     */
    override fun stopGroupRideFabAnimation() {
        if (!groupRideAnimationRunning) {
            return
        }
        groupRideAnimationRunning = false
        groupRideFirstHalfFlipAnimation.removeAllListeners()
        groupRideSecondHalfFlipAnimation.removeAllListeners()
        groupRideFirstHalfFlipAnimation.cancel()
        groupRideSecondHalfFlipAnimation.cancel()
        groupRideFab.visible(true)
        groupRideFabPlaceHolder.visible(false)
    }
}
