/*
 * Glide bitmap transformation that draws the loaded image with a gradient drawable layered on top,
 * both stretched to the requested output size, into a new bitmap.
 */
package com.garvatro.citibike.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.garvatro.citibike.R

class BottomTopBlackGradient(private val context: Context) : BitmapTransformation(context) {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val gradientDrawable = BitmapDrawable(context.resources, toTransform)
        val gradientMask = context.resources.getDrawable(R.drawable.bottom_top_black_gradient)
        val layerDrawable = LayerDrawable(arrayOf<Drawable>(gradientDrawable, gradientMask))
        layerDrawable.setBounds(0, 0, outWidth, outHeight)

        // The result has the target size and the source's bitmap config, and is created directly
        // rather than taken from pool.
        val result = Bitmap.createBitmap(outWidth, outHeight, toTransform.config)
        val canvas = Canvas(result)
        layerDrawable.draw(canvas)
        return result
    }

    /**
     * Fixed key Glide uses to tell this transformation's cached results apart from those of other
     * transformations.
     */
    override fun getId(): String {
        return "polaris.bottom_to_top_black_gradient"
    }
}
