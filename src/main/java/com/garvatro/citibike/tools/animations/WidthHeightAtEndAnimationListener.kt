/*
 * Animation listener that snaps the view to a fixed width and height when the animation ends; it
 * ignores start and repeat events.
 */
package com.garvatro.citibike.tools.animations

import android.view.View
import android.view.animation.Animation

import com.garvatro.citibike.extensions.setWidthHeight

class WidthHeightAtEndAnimationListener(private val mView: View, private val mWidth: Int, private val mHeight: Int) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {
        mView.setWidthHeight(mWidth, mHeight)
    }

    override fun onAnimationRepeat(animation: Animation) {

    }
}
