/*
 * Binds a Station to a row that has three alternative areas: a docked bikes-and-docks panel, a
 * dockless bike count and a text description. ButterKnife fills the view fields when the holder is
 * built. setStation then chooses one area based on whether the station is virtual and, if it is
 * not, on its service status. It then shows or hides the distance. Each of the three private
 * setters makes its own area visible and hides the other two.
 */
package com.garvatro.citibike.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.garvatro.citibike.R
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.models.ServiceStatus
import com.garvatro.citibike.models.Station
import com.garvatro.citibike.utils.LocalizationUtils
import com.garvatro.citibike.views.FontableTextView

class StationsViewHolder(view: View, private val ctx: Context) {

    @BindView(R.id.station_name)
    lateinit var nameTextView: TextView

    @BindView(R.id.distance)
    lateinit var distanceTextView: TextView

    @BindView(R.id.station_description)
    lateinit var descriptionView: TextView

    @BindView(R.id.station_availability)
    lateinit var availabilityView: View

    @BindView(R.id.bikes_available)
    lateinit var bikesTextView: FontableTextView

    @BindView(R.id.docks_available)
    lateinit var docksTextView: FontableTextView

    @BindView(R.id.station_dockless_availability)
    lateinit var docklessAvailabilityView: View

    @BindView(R.id.dockless_bikes_available)
    lateinit var docklessBikesTextView: TextView

    @BindView(R.id.icon)
    lateinit var iconImageView: ImageView

    init {
        // Binding has to happen before setStation, because until then the lateinit view fields are
        // unset.
        ButterKnife.bind(this, view)
    }

    fun setStation(station: Station) {
        nameTextView.text = station.name
        iconImageView.setImageResource(R.drawable.ic_search_station)

        // Virtual stations skip the service-status check completely and show only a dockless bike
        // count.
        if (station.isVirtualStation) {
            setDocklessAvailability(station.bikesAvailable)
        } else {
            // A status not listed here changes none of the three areas, so they keep whatever
            // visibility they already had.
            when (station.serviceStatus) {
                ServiceStatus.ACTIVE -> setAvailability(station.bikesAvailable, station.docksAvailable)
                ServiceStatus.COMING_SOON -> {
                    val descriptionText = ctx.getString(R.string.station_status_not_installed)
                    setDescription(descriptionText)
                }

                ServiceStatus.OUT_OF_SERVICE -> {
                    val text = ctx.getString(R.string.station_status_inactive)
                    setDescription(text)
                }

                ServiceStatus.VALET_LIMITED -> {
                    setAvailability(station.bikesAvailable, station.docksAvailable)
                }

                // A full valet station shows its capacity as the bike count and zero docks. For
                // example, a capacity of 30 shows 30 bikes and 0 docks.
                ServiceStatus.VALET_FULL -> setAvailability(station.capacity, 0)

                ServiceStatus.VALET_AVAILABLE -> {
                    val text = ctx.getString(R.string.map_overlay_valet_service_unlimited)
                    setDescription(text)
                }

                else -> {}
            }
        }
        // This runs after every branch, so the distance is updated for virtual and docked stations
        // alike.
        setDistance(station.distanceFromCurrentLocationInMeters)
    }

    private fun setDistance(distanceInMeters: Double?) {
        // A null distance or one of exactly 0.0 hides the view. Any other value is localized and
        // formatted before it is shown.
        if (distanceInMeters != null && distanceInMeters != 0.0) {
            distanceTextView.visible(true)
            val localizedDistance = LocalizationUtils.getLocalizedDistance(ctx, distanceInMeters)
            distanceTextView.text = localizedDistance.getFormattedDistance(ctx)
        } else {
            distanceTextView.visible(false)
        }
    }

    private fun setDescription(description: String) {
        availabilityView.visible(false)
        docklessAvailabilityView.visible(false)
        descriptionView.visible(true)
        descriptionView.text = description
    }

    private fun setAvailability(availableBikes: Int, availableDocks: Int) {
        descriptionView.visible(false)
        availabilityView.visible(true)
        docklessAvailabilityView.visible(false)

        // Each count is passed twice: the first copy picks the plural form and the second fills
        // the format argument.
        bikesTextView.text = ctx.resources.getQuantityString(R.plurals.bike_count, availableBikes, availableBikes)
        docksTextView.text = ctx.resources.getQuantityString(R.plurals.dock_count, availableDocks, availableDocks)
    }

    private fun setDocklessAvailability(availableBikes: Int) {
        descriptionView.visible(false)
        availabilityView.visible(false)
        docklessAvailabilityView.visible(true)
        // This uses its own plural resource, separate from the docked bike count.
        docklessBikesTextView.text = ctx.resources.getQuantityString(R.plurals.dockless_bike_count, availableBikes, availableBikes)
    }


}
