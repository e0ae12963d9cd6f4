/*
 * Shows e-bikes in a RecyclerView, optionally followed by an empty-state row and a tutorial row.
 * The constructor builds one mixed list of Bike objects and Type markers. getItemViewType maps
 * each entry to a Type ordinal, and onCreateViewHolder turns that ordinal back into a layout and
 * holder. onBindViewHolder fills bike rows or wires tutorial taps, which are pushed through a
 * subject that callers observe via tutorialClickObservable.
 */
package com.garvatro.citibike.ui.map

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garvatro.citibike.R
import com.garvatro.citibike.models.Bike
import com.garvatro.citibike.viewholders.GenericViewHolder

import rx.Observable
import rx.subjects.PublishSubject

class EBikesAdapter(val bikes: List<Bike>, showTutorial: Boolean, showEmpty: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Holds the sorted bikes, then at most one EMPTY marker, then at most one TUTORIAL marker.
   */
  private var items: MutableList<Any> = mutableListOf()
  private val tutorialClickPublishSubject: PublishSubject<Unit> = PublishSubject.create()

  enum class Type {
    EBIKE, TUTORIAL, EMPTY
  }

  init {
    var copy = bikes.toMutableList()

    // highest charge first, ties by bike id descending
    copy.sortByDescending { it.bike_id }
    copy.sortByDescending { it.charge }

    items.addAll(copy)
    // The empty row appears only when requested and no bikes exist, and it always comes before the
    // tutorial row.
    if(showEmpty && bikes.isEmpty()) {
      items.add(Type.EMPTY)
    }
    if (showTutorial) {
      items.add(Type.TUTORIAL)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
    // Expects the view type to be a Type ordinal, exactly as getItemViewType produces it.
    val type = Type.values()[i]

    return when (type) {
      EBikesAdapter.Type.EBIKE -> {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.ebike_row, parent, false)
        EBikeViewHolder(view)
      }
      EBikesAdapter.Type.TUTORIAL -> {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.ebike_tutorial_row, parent, false)
        GenericViewHolder(view)
      }
      EBikesAdapter.Type.EMPTY -> {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.ebike_empty_row, parent, false)
        GenericViewHolder(view)
      }
    }
  }

  override fun getItemCount(): Int {
    return items.size
  }

  /**
   * Only the final item drops its separator. With 3 bikes plus a tutorial row (indices 0 to 3),
   * the last bike at index 2 still gets one.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
    if (items[i] == EBikesAdapter.Type.TUTORIAL) {
      holder.itemView.setOnClickListener { tutorialClickPublishSubject.onNext(null) }
    } else if (items[i] is Bike) {
      (holder as EBikeViewHolder).bindData(items[i] as Bike, i != itemCount - 1)
    }
  }

  override fun getItemViewType(i: Int): Int {
    // Any entry that is not a marker is treated as a bike.
    return when {
      items[i] == Type.TUTORIAL -> Type.TUTORIAL.ordinal
      items[i] == Type.EMPTY -> Type.EMPTY.ordinal
      else -> Type.EBIKE.ordinal
    }
  }

  fun tutorialClickObservable(): Observable<Unit> {
    return tutorialClickPublishSubject.asObservable()
  }
}
