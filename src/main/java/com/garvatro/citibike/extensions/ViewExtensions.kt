package com.garvatro.citibike.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.view.ViewPager
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import rx.Observable
import rx.subscriptions.Subscriptions

/**
 * Density-independent pixels to screen pixels, using the system display metrics.
 */
fun convertDpToPx(dp: Int): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

@JvmName("convertDpToPxOf")
fun Int.convertDpToPx(): Int = convertDpToPx(this)

/**
 * The color's RGB part as six hex digits, e.g. "1A2B3C"; alpha is dropped.
 */
fun Int.colorToHexString(): String = String.format("%06X", 0xFFFFFF and this)

val View.linearLayoutParams: LinearLayout.LayoutParams
    get() = layoutParams as LinearLayout.LayoutParams

fun View.setHeight(height: Int) {
    layoutParams.height = height
    requestLayout()
}

fun View.setWidthHeight(width: Int, height: Int) {
    layoutParams.width = width
    layoutParams.height = height
    requestLayout()
}

/**
 * Only the margins given are changed.
 */
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(left ?: params.leftMargin, top ?: params.topMargin, right ?: params.rightMargin, bottom ?: params.bottomMargin)
    requestLayout()
}

fun View.setEnabledFocusable(enabled: Boolean) {
    isEnabled = enabled
    isFocusable = enabled
    isFocusableInTouchMode = enabled
}

/**
 * Applies the font file named by the styleable attribute, read from the assets.
 */
fun setCustomFont(textView: TextView, context: Context, attrs: AttributeSet, attributeSet: IntArray, fontAttribute: Int) {
    val typedArray = context.obtainStyledAttributes(attrs, attributeSet)
    val font = typedArray.getString(fontAttribute)
    typedArray.recycle()
    if (font != null) {
        try {
            textView.typeface = Typeface.createFromAsset(context.assets, font)
        } catch (e: RuntimeException) {
            Log.e("setCustomFont", "Could not load font $font", e)
        }
    }
}

fun BottomSheetBehavior<*>.collapse() {
    state = BottomSheetBehavior.STATE_COLLAPSED
}

fun BottomSheetBehavior<*>.expand() {
    state = BottomSheetBehavior.STATE_EXPANDED
}

fun BottomSheetBehavior<*>.isExpanded() = state == BottomSheetBehavior.STATE_EXPANDED

@JvmName("collapseBehavior")
fun collapse(behavior: BottomSheetBehavior<*>) = behavior.collapse()

@JvmName("expandBehavior")
fun expand(behavior: BottomSheetBehavior<*>) = behavior.expand()

@JvmName("isExpandedBehavior")
fun isExpanded(behavior: BottomSheetBehavior<*>) = behavior.isExpanded()

/**
 * Emits the text after every change; the watcher is removed on unsubscribe.
 */
fun TextView.textChangedObservable(): Observable<String> = Observable.create { subscriber ->
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            if (!subscriber.isUnsubscribed) subscriber.onNext(s.toString())
        }
    }
    addTextChangedListener(watcher)
    subscriber.add(Subscriptions.create { removeTextChangedListener(watcher) })
}

/**
 * Emits the scroll position across the whole pager: page index plus the offset into the next page,
 * so 0 is the first page at rest and 1 the second.
 */
fun ViewPager.getViewObservable(): Observable<Float> = Observable.create { subscriber ->
    val listener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (!subscriber.isUnsubscribed) subscriber.onNext(position + positionOffset)
        }
    }
    addOnPageChangeListener(listener)
    subscriber.add(Subscriptions.create { removeOnPageChangeListener(listener) })
}
