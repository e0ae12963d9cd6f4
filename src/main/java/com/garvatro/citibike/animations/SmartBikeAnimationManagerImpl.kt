/*
 * Moves the unlock floating button between a collapsed button and an expanded panel that carries
 * an info button and a keypad. Each change is triggered by a view tween played on the collapsed
 * button. The tween's start callback launches value animators that fade and scale the panel and
 * fade the info button over the same duration. Its end callback hides the view being left and
 * records fabState. The visibility, show and hide calls read fabState, and onCreateView must run
 * first because it binds the views and builds every animator the listeners start.
 */
package com.garvatro.citibike.animations

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.support.design.widget.FloatingActionButton
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife

import com.garvatro.citibike.R
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.ui.main.MainActivity

class SmartBikeAnimationManagerImpl : SmartBikeAnimationManager {

    @BindView(R.id.unlock_fab_collapsed)
    lateinit var fabCollapsed: FloatingActionButton
    @BindView(R.id.unlock_fab_expanded)
    lateinit var fabExpanded: View
    @BindView(R.id.info)
    lateinit var infoButton: ImageView
    @BindView(R.id.keypad)
    lateinit var keypad: ImageView

    lateinit var context: Context

    private lateinit var activity: MainActivity

    private lateinit var expandAnimation: Animation
    private lateinit var collapseAnimation: Animation
    private lateinit var expandValueAnimatorScale: ValueAnimator
    private lateinit var expandValueAnimatorOpacity: ValueAnimator
    private lateinit var collapseValueAnimatorScale: ValueAnimator
    private lateinit var collapseValueAnimatorOpacity: ValueAnimator
    private lateinit var alphaOutAnimation: ObjectAnimator
    private lateinit var alphaInAnimation: ObjectAnimator

    /**
     * Set only when a tween ends, so while an animation runs it still holds the previous state.
     */
    private lateinit var fabState : FabState

    enum class FabState {
        COLLAPSED, EXPANDED
    }

    private val onExpandAnimator = object : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation?) {
            fabExpanded.visible(true)
            // Without NFC support the keypad is made INVISIBLE rather than GONE, so it keeps its
            // place in the layout.
            if (activity.nfcController.isNfcSupported()) {
                keypad.visibility = View.VISIBLE
            } else {
                keypad.visibility = View.INVISIBLE
            }
            infoButton.visible(true)
            expandValueAnimatorOpacity.start()
            expandValueAnimatorScale.start()
            alphaOutAnimation.start()
        }

        override fun onAnimationRepeat(animation: Animation?) {}

        // The collapsed button is hidden only after the tween finishes, because that tween plays
        // on this same button.
        override fun onAnimationEnd(animation: Animation?) {
            fabCollapsed.visible(false)
            fabState = FabState.EXPANDED
        }
    }

    private val onCollapseAnimator = object : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation?) {
            fabCollapsed.visible(true)
            collapseValueAnimatorOpacity.start()
            collapseValueAnimatorScale.start()
            alphaInAnimation.start()
        }

        override fun onAnimationRepeat(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            fabExpanded.visible(false)
            infoButton.visible(false)
            fabState = FabState.COLLAPSED
        }

    }

    /**
     * Shared by the expand and collapse opacity animators; the direction comes from which one
     * runs, 0 to 1 on expand or 1 to 0 on collapse.
     */
    private val alphaAnimator = object : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animate: ValueAnimator) {

            val alpha = animate.animatedValue as Float

            fabExpanded.alpha = alpha
        }
    }

    /**
     * Shared by both scale animators and applies one value to both axes of the panel and the info
     * button, e.g. growing from 0.9 to 1.0 on expand.
     */
    private val scaleAnimator = object : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animate: ValueAnimator) {

            fabExpanded.scaleX = animate.animatedValue as Float
            fabExpanded.scaleY = animate.animatedValue as Float
            infoButton.scaleX = animate.animatedValue as Float
            infoButton.scaleY = animate.animatedValue as Float
        }
    }

    override fun onCreateView(context: Context, view: View) {
        ButterKnife.bind(this, view)

        this.context = context
        // The cast throws ClassCastException unless the context is a MainActivity; the activity is
        // needed for the NFC check on expand.
        activity = context as MainActivity
        fabState = FabState.COLLAPSED

        // Must follow ButterKnife.bind, since the alpha object animators target the bound
        // infoButton.
        initExpandAnimations()
        initCollapseAnimations()
    }

    /**
     * Cancels only the two view tweens; the value and object animators are not touched here.
     */
    override fun onDestroyView() {
        expandAnimation.cancel()
        collapseAnimation.cancel()
    }

    override fun setFabCollapsedVisibility(isVisible: Boolean) {
        // A show request is honoured only in COLLAPSED state, while a hide request always hides;
        // e.g. true while EXPANDED passes false to visible.
        fabCollapsed.visible(if (isVisible) fabState == FabState.COLLAPSED else isVisible)
    }

    override fun setFabExpandedVisibility(isVisible: Boolean) {
        // Mirrors the collapsed rule, so the panel is shown only in EXPANDED state.
        fabExpanded.visible(if (isVisible) fabState == FabState.EXPANDED else isVisible)
    }

    override fun expandAnimation() {
        // Both directions animate fabCollapsed, and the listeners start the panel animators when
        // the tween begins.
        fabCollapsed.startAnimation(expandAnimation)
    }

    override fun collapseAnimation() {
        fabCollapsed.startAnimation(collapseAnimation)
    }

    /**
     * Acts only in COLLAPSED state, so hiding and showing never affect the expanded panel.
     */
    override fun hideFab() {
        if (fabState == FabState.COLLAPSED) {
            fabCollapsed.hide()
        }
    }

    override fun showFab() {
        if (fabState == FabState.COLLAPSED)
            fabCollapsed.show()
    }

    private fun initExpandAnimations() {
        expandAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_fab_expand)
        expandAnimation.setAnimationListener(onExpandAnimator)

        expandValueAnimatorOpacity = ValueAnimator.ofFloat(0.0f, 1.0f)
        // Durations are copied from the tween loaded from resources so all the animations run for
        // the same length of time.
        expandValueAnimatorOpacity.duration = expandAnimation.duration
        expandValueAnimatorOpacity.addUpdateListener(alphaAnimator)

        expandValueAnimatorScale = ValueAnimator.ofFloat(0.9f, 1.0f)
        expandValueAnimatorScale.duration = expandAnimation.duration
        expandValueAnimatorScale.addUpdateListener(scaleAnimator)


        alphaOutAnimation = ObjectAnimator.ofFloat(infoButton, "alpha", 0f, 1f)
        // With the overshoot interpolator, the interpolated value briefly goes past 1 before
        // settling at 1.
        alphaOutAnimation.interpolator = OvershootInterpolator()
        alphaOutAnimation.duration = expandAnimation.duration
    }

    private fun initCollapseAnimations() {
        collapseAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_fab_collapse)
        collapseAnimation.setAnimationListener(onCollapseAnimator)

        collapseValueAnimatorOpacity = ValueAnimator.ofFloat(1.0f, 0.0f)
        collapseValueAnimatorOpacity.duration = collapseAnimation.duration
        collapseValueAnimatorOpacity.addUpdateListener(alphaAnimator)

        collapseValueAnimatorScale = ValueAnimator.ofFloat(1.0f, 0.9f)
        collapseValueAnimatorScale.duration = collapseAnimation.duration
        collapseValueAnimatorScale.addUpdateListener(scaleAnimator)

        // No interpolator is set, so this fade-out uses the default timing.
        alphaInAnimation = ObjectAnimator.ofFloat(infoButton, "alpha", 1f, 0f)
        alphaInAnimation.duration = collapseAnimation.duration
    }
}
