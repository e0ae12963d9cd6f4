/*
 * Binds the ride history fragment's summary header, four total counters, ride list and progress
 * bar from an inflated root view. It sets no click handling, and unbind clears those fields.
 */
package com.garvatro.citibike.ui.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class RideHistoryFragment_ViewBinding implements Unbinder {
  private RideHistoryFragment target;

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws
   * IllegalStateException naming the field, so the layout must provide all eight ids.
   */
  public RideHistoryFragment_ViewBinding(RideHistoryFragment target, View source) {
    this.target = target;

    // The header background is kept as a plain View, so any view class is accepted for this id.
    target.headerBackground = Utils.findRequiredView(source, R.id.header_background, "field 'headerBackground'");
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.header_textView, "field 'headerTextView'", TextView.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'totalTime'", TextView.class);
    target.totalDistance = Utils.findRequiredViewAsType(source, R.id.total_distance, "field 'totalDistance'", TextView.class);
    target.totalCalories = Utils.findRequiredViewAsType(source, R.id.total_calories, "field 'totalCalories'", TextView.class);
    target.totalRides = Utils.findRequiredViewAsType(source, R.id.total_rides, "field 'totalRides'", TextView.class);
    // The list is cast to the support library RecyclerView named in the imports, so the layout
    // must use that class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ride_history_list, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // With no listeners to detach, unbind only checks and clears the target, then nulls the eight
    // fields.
    RideHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBackground = null;
    target.headerTextView = null;
    target.totalTime = null;
    target.totalDistance = null;
    target.totalCalories = null;
    target.totalRides = null;
    target.recyclerView = null;
    target.progressBar = null;
  }
}
