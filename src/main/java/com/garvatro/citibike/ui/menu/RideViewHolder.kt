/*
 * Fills one list row from a closed rental: end date as month and day plus weekday and time,
 * duration, localized distance and calories. Date and time use the default locale, duration comes
 * from the start-to-end difference, and calories are derived from distance alone. ButterKnife
 * binds the views in init, so the fields are ready before bindData is called.
 */
package com.garvatro.citibike.ui.menu

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.ClosedRental
import com.garvatro.citibike.extensions.secondsToFriendlyTime
import com.garvatro.citibike.metersToCalories
import com.garvatro.citibike.utils.LocalizationUtils

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.time) lateinit var time: TextView
    @BindView(R.id.date) lateinit var date: TextView
    @BindView(R.id.duration) lateinit var duration: TextView
    @BindView(R.id.distance) lateinit var distance: TextView
    @BindView(R.id.calories) lateinit var calories: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bindData(closedRental: ClosedRental) {
        // endDate is treated as epoch milliseconds.
        date.text = SimpleDateFormat("MMM dd", Locale.getDefault()).format(Date(closedRental.endDate))
        time.text = SimpleDateFormat("EEEE HH:mm", Locale.getDefault()).format(Date(closedRental.endDate))

        val durationInSeconds = ((closedRental.endDate - closedRental.startDate) / 1000).toDouble()
        duration.text = durationInSeconds.secondsToFriendlyTime(itemView.context)
        distance.text = LocalizationUtils.getLocalizedDistance(itemView.context, closedRental.distanceInMeters.toDouble()).getFormattedDistance(itemView.context)
        // The integer formatter rounds to a whole number and applies the default locale's
        // grouping.
        calories.text = NumberFormat.getIntegerInstance().format(closedRental.distanceInMeters.metersToCalories())
    }
}
