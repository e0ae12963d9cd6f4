/*
 * Holds one placeholder row's ImageView, which ButterKnife binds when the holder is built, and
 * sets the drawable on that view on each bind.
 */
package com.garvatro.citibike.ui.registration.selectproduct

import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife

import com.garvatro.citibike.R

class PlaceHolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  @BindView(R.id.placeholder_view) lateinit var placeHolderView : ImageView

  init {
    // This must run before bindData, because the lateinit view stays unset until then.
    ButterKnife.bind(this, itemView)
  }

  fun bindData(drawable: Drawable) {
    placeHolderView.setImageDrawable(drawable)
  }
}
