/*
 * Binds one bike to an e-bike list row. It shows the bike number, a charge icon picked from the
 * charge level, a distance text derived from that same charge value, and a divider only when the
 * caller asks for one.
 */
package com.garvatro.citibike.ui.map

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.garvatro.citibike.R
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.models.Bike
import com.garvatro.citibike.utils.LocalizationUtils

class EBikeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  @BindView(R.id.bike_number)
  lateinit var bikeNumber: TextView

  @BindView(R.id.charge)
  lateinit var charge: ImageView

  @BindView(R.id.distance)
  lateinit var distance: TextView

  @BindView(R.id.separator)
  lateinit var separator: View

  /**
   * Fills the lateinit view fields, so none of them may be touched before this runs.
   */
  init {
    ButterKnife.bind(this, itemView)
  }

  fun bindData(bike: Bike, addSeparator: Boolean) {
    bikeNumber.setText(bike.bike_id)

    // Levels 2 and 3 share the green icon. Any other level sets nothing, so a recycled row keeps
    // the icon from its previous bind.
    when (bike.charge) {
      1 -> charge.setImageResource(R.drawable.ic_ebike_charge_yellow)
      2, 3 -> charge.setImageResource(R.drawable.ic_ebike_charge_green)
      4 -> charge.setImageResource(R.drawable.ic_ebike_charge_full)
    }

    distance.text = LocalizationUtils.getEBikeDistance(itemView.context, bike.charge)

    separator.visible(addSeparator)
  }
}
