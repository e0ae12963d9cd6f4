/*
 * Binds the five text fields of one ride row to the TextViews inside that row's view, and clears
 * them in unbind.
 */
package com.garvatro.citibike.ui.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class RideViewHolder_ViewBinding implements Unbinder {
  private RideViewHolder target;

  public RideViewHolder_ViewBinding(RideViewHolder target, View source) {
    // source is the row's view; each of the five ids must be present and be a TextView, or the
    // lookup throws IllegalStateException.
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.calories = Utils.findRequiredViewAsType(source, R.id.calories, "field 'calories'", TextView.class);
  }

  @Override
  public void unbind() {
    // The first unbind clears the target, so any later call throws.
    RideViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.time = null;
    target.duration = null;
    target.distance = null;
    target.calories = null;
  }
}
