package com.garvatro.citibike.tools.animations

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

import com.garvatro.citibike.extensions.setWidthHeight

import java.lang.ref.WeakReference

/*
* NOTE: Animations save a reference to the view on which the animation is played.
* Thus care has to be taken to avoid a memory leak by keeping a strong reference to a GC'd view.
*/
class WidthHeightAnimation(view: View, protected val mOriginalWidth: Int, width: Int,
                           protected val mOriginalHeight: Int, height: Int) : Animation() {
    /**
     * Weak, so the animation does not keep the view alive; once it is collected, frames do
     * nothing.
     */
    protected val mView: WeakReference<View> = WeakReference(view)
    protected var mPerWidthValue: Float
    protected var mPerHeightValue: Float

    init {
        // These are total deltas, e.g. width 10 to 25 gives 15.
        mPerWidthValue = (width - mOriginalWidth).toFloat()
        mPerHeightValue = (height - mOriginalHeight).toFloat()
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val v = mView.get()
        if (v != null) {
            // toInt truncates toward zero: 10 + 15 * 0.5 = 17.5 becomes 17.
            val currentWidth = (mOriginalWidth + mPerWidthValue * interpolatedTime).toInt()
            val currentHeight = (mOriginalHeight + mPerHeightValue * interpolatedTime).toInt()
            v.setWidthHeight(currentWidth, currentHeight)
        }
    }
}
