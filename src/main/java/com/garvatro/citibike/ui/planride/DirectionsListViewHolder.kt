/*
 * Holds one directions row: ButterKnife binds the icon, title and detail views once at
 * construction, and bindData refills them each time the row is reused.
 */
package com.garvatro.citibike.ui.planride

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.garvatro.citibike.R

class DirectionsListViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.icon) lateinit var icon: ImageView
    @BindView(R.id.title) lateinit var title: TextView
    @BindView(R.id.detail) lateinit var detail: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * Colour applies only to the title, and the detail keeps its layout colour.
     */
    fun bindData(rowTitle: String, rowDetail: String, color: Int, iconId: Int) {
        icon.setImageResource(iconId)
        title.setTextColor(color)
        title.text = rowTitle
        detail.text = rowDetail
    }
}
