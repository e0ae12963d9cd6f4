/*
 * Fills a RecyclerView with a fixed number of identical rows, each showing the same drawable
 * through a PlaceHolderViewHolder.
 */
package com.garvatro.citibike.ui.registration.selectproduct

import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.garvatro.citibike.R

class PlaceHolderListAdapter(private val placeHolder: Drawable,
                             private val count: Int) : RecyclerView.Adapter<PlaceHolderViewHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : PlaceHolderViewHolder {
    // Passing false for attachToRoot leaves adding the inflated row to the parent to RecyclerView.
    return PlaceHolderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_placeholder, parent, false))
  }

  override fun getItemCount(): Int {
    // The row count is fixed at construction, so a count of zero gives an empty list.
    return count
  }

  override fun onBindViewHolder(holder: PlaceHolderViewHolder, position: Int) {
    holder.bindData(placeHolder)
  }


}
