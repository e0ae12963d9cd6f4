/*
 * A RecyclerView holder that wraps an item view and adds nothing else.
 */
package com.garvatro.citibike.viewholders

import android.support.v7.widget.RecyclerView
import android.view.View

class GenericViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
