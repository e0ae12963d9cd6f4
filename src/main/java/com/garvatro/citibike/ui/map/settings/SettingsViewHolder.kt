/*
 * Holds one settings row: the constructor binds the CheckedTextView through ButterKnife, and
 * bindData copies an item's name and checked state into it each time RecyclerView reuses the
 * holder.
 */
package com.garvatro.citibike.ui.map.settings

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckedTextView

import butterknife.BindView
import butterknife.ButterKnife

import com.garvatro.citibike.R

class SettingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.map_settings_checkedTextView)
    lateinit var checkedTextView: CheckedTextView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bindData(item: SettingsAdapter.MapSettingsItemModel) {
        checkedTextView.text = item.itemName
        checkedTextView.isChecked = item.isChecked
    }
}
