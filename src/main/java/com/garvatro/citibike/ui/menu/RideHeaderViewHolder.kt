/*
 * Header row holder that shows the month and year of a rental's end date.
 */
package com.garvatro.citibike.ui.menu

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.ClosedRental
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RideHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.date) lateinit var date: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bindData(closedRental: ClosedRental) {
        // endDate is read as epoch milliseconds, and a new formatter with the device locale is
        // built on each bind, giving the full month name followed by a four-digit year.
        date.setText(SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(Date(closedRental.endDate)))
    }

}
