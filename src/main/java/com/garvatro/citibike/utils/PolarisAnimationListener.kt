package com.garvatro.citibike.utils

import android.view.animation.Animation

/**
 * AnimationListener with empty callbacks, so subclasses override only the ones they need.
 */
open class PolarisAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
