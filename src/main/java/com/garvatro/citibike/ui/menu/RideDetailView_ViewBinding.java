/*
 * Fills the ride detail view's text fields and its nested stats panel from its own children, so
 * the view is both the binding target and the search root.
 */
package com.garvatro.citibike.ui.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class RideDetailView_ViewBinding implements Unbinder {
  private RideDetailView target;

  public RideDetailView_ViewBinding(RideDetailView target) {
    // Passing the view as both target and source makes the lookups search the view's own subtree,
    // so its children must already be inflated.
    this(target, target);
  }

  public RideDetailView_ViewBinding(RideDetailView target, View source) {
    this.target = target;

    target.rideDetailTitle = Utils.findRequiredViewAsType(source, R.id.ride_detail_title, "field 'rideDetailTitle'", TextView.class);
    target.rideDetailSubTitle = Utils.findRequiredViewAsType(source, R.id.ride_detail_subtitle, "field 'rideDetailSubTitle'", TextView.class);
    target.rideStartTime = Utils.findRequiredViewAsType(source, R.id.ride_start_time, "field 'rideStartTime'", TextView.class);
    target.rideStartLocation = Utils.findRequiredViewAsType(source, R.id.ride_start_station, "field 'rideStartLocation'", TextView.class);
    target.rideEndTime = Utils.findRequiredViewAsType(source, R.id.ride_end_time, "field 'rideEndTime'", TextView.class);
    target.rideEndLocation = Utils.findRequiredViewAsType(source, R.id.ride_end_station, "field 'rideEndLocation'", TextView.class);
    // The stats panel is only stored here; its row clicks are wired by StatsView_ViewBinding.
    target.statsView = Utils.findRequiredViewAsType(source, R.id.ride_stats_layout, "field 'statsView'", StatsView.class);
  }

  @Override
  public void unbind() {
    // No listeners were set, so unbind only clears fields, after the usual guard against a second
    // call.
    RideDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rideDetailTitle = null;
    target.rideDetailSubTitle = null;
    target.rideStartTime = null;
    target.rideStartLocation = null;
    target.rideEndTime = null;
    target.rideEndLocation = null;
    target.statsView = null;
  }
}
