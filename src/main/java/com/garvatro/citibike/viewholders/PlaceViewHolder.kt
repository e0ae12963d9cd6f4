/*
 * Binds a Place to a list row. ButterKnife fills the four view fields from the given view when the
 * holder is built. setPlace then writes the place's name and description and a fixed search-place
 * icon, and shows a localized distance or hides the distance view.
 */
package com.garvatro.citibike.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.garvatro.citibike.R
import com.garvatro.citibike.models.Place
import com.garvatro.citibike.utils.LocalizationUtils

class PlaceViewHolder(view: View, private val ctx: Context) {

    @BindView(R.id.place_name)
    lateinit var nameTextView: TextView

    @BindView(R.id.place_address)
    lateinit var addressTextView: TextView

    @BindView(R.id.distance)
    lateinit var distanceTextView: TextView

    @BindView(R.id.icon)
    lateinit var iconImageView: ImageView

    init {
        // This must run before setPlace, because the lateinit view fields stay unset until they
        // are bound.
        ButterKnife.bind(this, view)
    }

    fun setPlace(place: Place) {
        nameTextView.text = place.place_name
        addressTextView.text = place.description
        iconImageView.setImageResource(R.drawable.ic_search_place)
        setDistance(place.distanceFromCurrentLocationInMeters)
    }

    private fun setDistance(distanceInMeters: Double?) {
        // A null distance or one of exactly 0.0 hides the view. Any other value, such as 350.0,
        // goes to LocalizationUtils, and its formatted text is shown.
        if (distanceInMeters != null && distanceInMeters != 0.0) {
            distanceTextView.visibility = View.VISIBLE
            val localizedDistance = LocalizationUtils.getLocalizedDistance(ctx, distanceInMeters)
            distanceTextView.text = localizedDistance.getFormattedDistance(ctx)
        } else {
            distanceTextView.visibility = View.GONE
        }
    }
}
