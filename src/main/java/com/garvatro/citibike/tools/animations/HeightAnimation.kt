package com.garvatro.citibike.tools.animations

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

import com.garvatro.citibike.extensions.setHeight

import java.lang.ref.WeakReference

/*
* NOTE: Animations save a reference to the view on which the animation is played.
* Thus care has to be taken to avoid a memory leak by keeping a strong reference to a GC'd view.
*/
class HeightAnimation(view: View, protected val mOriginalHeight: Int, height: Int) : Animation() {
    /**
     * Weak, so the animation does not keep the view alive; once it is collected, frames are
     * skipped.
     */
    protected val mView: WeakReference<View> = WeakReference(view)
    protected var mPerValue: Float

    init {
        // This is the total change, e.g. 100 to 40 gives -60, so at 0.5 the height is 70.
        mPerValue = (height - mOriginalHeight).toFloat()
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val v = mView.get()
        if (v != null) {
            val currentHeight = (mOriginalHeight + mPerValue * interpolatedTime).toInt()
            v.setHeight(currentHeight)
        }
    }

    /**
     * Height changes move the view's bounds.
     */
    override fun willChangeBounds(): Boolean {
        return true
    }
}
