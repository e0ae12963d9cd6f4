/*
 * Holds one drawer row's icon, title and divider views, bound by ButterKnife on construction, and
 * fills them from a MenuAdapter bundle.
 */
package com.garvatro.citibike.ui.navdrawer

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.garvatro.citibike.R
import com.garvatro.citibike.extensions.visible

class MenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.icon) lateinit var icon : ImageView
    @BindView(R.id.name) lateinit var name : TextView
    @BindView(R.id.listview_divider) lateinit var divider : ImageView

    init {
        // Must run before bindData or showDivider, since the lateinit views stay unset until
        // bound.
        ButterKnife.bind(this, itemView);
    }

    fun bindData(ctx: Context, item: MenuAdapter.MenuItemBundle) {
        name.text = ctx.getString(item.itemTitleStringId)
        icon.setImageResource(item.itemDrawableId);
    }

    fun showDivider(show: Boolean) {
        divider.visible(show);
    }
}
