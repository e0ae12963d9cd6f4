/*
 * Holds one row of the terms list. Its title and divider views are bound once at creation, so each
 * rebind through bindData only sets the name and the divider's visibility.
 */
package com.garvatro.citibike.ui.map.settings

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.garvatro.citibike.R
import com.garvatro.citibike.extensions.visible

class TermsAndConditionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.terms_and_conditions_row) lateinit var textView: TextView
    @BindView(R.id.listview_divider) lateinit var divider: View

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bindData(item: TermsAndConditionsAdapter.TermsAndConditionsItemModel, showDivider: Boolean) {
        textView.text = item.itemName
        divider.visible(showDivider)
    }
}
