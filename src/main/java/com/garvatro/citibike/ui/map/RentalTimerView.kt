/*
 * A rental timer widget that shows the elapsed rental time and, when open rentals carry bike
 * numbers, expands on tap to list them. initRentalTime must run first: it stores the bike count,
 * rebuilds one row per number, resets the layout to the collapsed height and grey background, and
 * measures the collapsed and expanded heights after the next layout pass. Taps then animate the
 * layout height between those two stored heights and swap the background, while setRentalTimer
 * only replaces the time text.
 */
package com.garvatro.citibike.ui.map

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.OpenRental
import com.garvatro.citibike.extensions.convertDpToPx
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.tools.animations.HeightAnimation

class RentalTimerView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(ctx, attrs, defStyleAttr) {

    @BindView(R.id.rental_timer_widget_layout)
    lateinit var myLayout: LinearLayout

    @BindView(R.id.rental_timer_timer)
    lateinit var timer: TextView

    @BindView(R.id.rental_timer_count)
    lateinit var timerCount: TextView

    /**
     * Height in dp added per bike row when expandedHeight is computed.
     */
    private val BIKE_DISPLAY_HEIGHT = 36

    private val TIMER_ORIGINAL_WIDTH = 126

    /**
     * Collapsed height in dp that resetView forces on the layout.
     */
    private val TIMER_ORIGINAL_HEIGHT = 40

    private var hasBikeNumber = false

    private var bikeNumberCount = 0

    private var expanded = false

    /**
     * Stays 0 until the layout listener fires, and animateView treats 0 as not yet measured.
     */
    private var collapsedHeight = 0

    private var expandedHeight = 0

    private var lineHeight = 0

    init {
        // Inflates the widget layout into this view, then binds the annotated fields and the click
        // handler to it.
        ButterKnife.bind(this, View.inflate(ctx, R.layout.rental_timer_layout, this))
    }

    fun List<OpenRental>.getBikeNumbers() : List<String>{
        // Drops rentals with no bike, a null display number or an empty one, so the result can be
        // shorter than the rental list.
        return this.map { it.bike?.displayNumber }.filterNotNull().filter { it.isNotEmpty() }.toList()
    }

    fun initRentalTime(rentals: List<OpenRental>) {
        val bikeNumbers = rentals.getBikeNumbers()
        hasBikeNumber = bikeNumbers.isNotEmpty()
        bikeNumberCount = bikeNumbers.size
        timerCount.text = bikeNumberCount.toString()
        // The count badge appears only for two or more bikes; one bike leaves it hidden.
        timerCount.visible(bikeNumberCount > 1)

        // Resetting before rows are added keeps the layout at the fixed collapsed height, so the
        // later measurement reads that height rather than one that includes the rows.
        resetView()
        removeTimerViews()

        if (hasBikeNumber) {
            bikeNumbers.forEach{
                addBikeNumberView(it)
            }
            myLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing itself makes the measurement run once per initRentalTime call.
                    myLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    collapsedHeight = myLayout.height
                    // Example: a 120 px collapsed height, 108 px from convertDpToPx for 36, and 2
                    // bikes give 120 + 216 = 336.
                    expandedHeight = collapsedHeight + BIKE_DISPLAY_HEIGHT.convertDpToPx() * bikeNumberCount
                }
            })
        }
    }

    fun resetView() {
        myLayout.layoutParams.height = TIMER_ORIGINAL_HEIGHT.convertDpToPx()
        expanded = false
        // expanded was just set to false, so this always picks the grey background.
        myLayout.setBackgroundResource(if (expanded) R.drawable.rounded_bg_black else R.drawable.rounded_bg_grey)
    }

    fun setRentalTimer(time: String) {
        timer.text = time
    }

    @OnClick(R.id.rental_timer_widget_layout)
    fun onRentalClick() {
        if (hasBikeNumber) {
            // animateView may return without changing expanded, in which case the next line keeps
            // the current background.
            animateView(!expanded)
            myLayout.setBackgroundResource(if (expanded) R.drawable.rounded_bg_black else R.drawable.rounded_bg_grey)
        }
    }

    private fun animateView(open: Boolean) {
        // Before measurement both heights are 0, so the tap does nothing.
        if(collapsedHeight == 0) {
            return
        }
        if (open) {
            timerCount.visible(false)
        } else if (!open) {
            timerCount.visible(bikeNumberCount > 1)
        }
        expanded = open
        // Opening animates from collapsed to expanded height, and closing runs the reverse.
        val animation = HeightAnimation(myLayout, if (open) collapsedHeight else expandedHeight, if (open) expandedHeight else collapsedHeight)
        animation.duration = ANIMATION_DURATION.toLong()
        startAnimation(animation)
    }

    private fun addBikeNumberView(bikeNumber: String) {
        val v = LayoutInflater.from(context).inflate(R.layout.single_rental_timer_layout, null)
        val bikeDisplay = v.findViewById<TextView>(R.id.rental_timer_bike)
        lineHeight = bikeDisplay.lineHeight
        bikeDisplay.text = bikeNumber
        myLayout.addView(v)
    }

    private fun removeTimerViews() {
        // Removes children from the end while more than one remains.
        while (myLayout.childCount > 1) {
            val lastChild = myLayout.getChildAt(myLayout.childCount - 1)
            if (lastChild.id != R.id.rental_timer_timer) {
                myLayout.removeView(lastChild)
            }
        }
    }

    companion object {
        /**
         * Animation length in milliseconds.
         */
        private val ANIMATION_DURATION = 150.toLong()
    }


}
