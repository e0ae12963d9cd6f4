/*
 * Feeds Station rows to an Android list view, keeping its own reference to the backing list so
 * that add, remove, replace and the count and lookup methods all read and write stationList
 * directly. Each change is followed by notifyDataSetChanged so the view redraws. getView recycles
 * rows through a StationsViewHolder stored in each row's tag, and inflates a new row only when no
 * convertView is offered.
 */
package com.garvatro.citibike.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.garvatro.citibike.models.Station
import com.garvatro.citibike.viewholders.StationsViewHolder

class StationAdapter(private val ctx: Context, private val viewResourceId: Int,
    private var stationList: MutableList<Station>) : ArrayAdapter<Station>(ctx, viewResourceId, stationList) {

  /**
   * Holds the holder of the row most recently bound in getView; it is reassigned on every call.
   */
  private lateinit var viewHolder: StationsViewHolder

  override fun add(station: Station) {
    stationList.add(station)
    notifyDataSetChanged()
  }

  override fun remove(station: Station) {
    stationList.remove(station)
    notifyDataSetChanged()
  }

  override fun getCount(): Int {
    return stationList.size
  }

  override fun getItem(position: Int): Station? {
    return stationList[position]
  }

  override fun getPosition(item: Station): Int {
    return stationList.indexOf(item)
  }

  override fun clear() {
    stationList.clear()
    super.clear()
  }

  /**
   * The list passed in becomes the backing list itself, not a copy, so later changes the caller
   * makes to it show in the adapter.
   */
  fun replace(updatedList: MutableList<Station>) {
    stationList.clear()
    stationList = updatedList
    notifyDataSetChanged()
  }

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    var rowView = convertView
    if (rowView == null) {
      rowView = LayoutInflater.from(ctx).inflate(viewResourceId, parent, /* attachToRoot */ false)
      viewHolder = StationsViewHolder(rowView, ctx)
      rowView.tag = viewHolder
    } else {
      viewHolder = rowView.tag as StationsViewHolder
    }
    val station = stationList[position]
    if (station != null) {
      viewHolder.setStation(station)
    }

    return rowView
  }
}
