/*
 * Plain RecyclerView holder for a footer row with nothing to bind.
 */
package com.garvatro.citibike.ui.menu

import android.support.v7.widget.RecyclerView
import android.view.View

class RideFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
