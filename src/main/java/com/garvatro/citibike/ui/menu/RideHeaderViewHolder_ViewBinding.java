/*
 * Binds the ride header holder's date TextView from the row's root view and clears it on unbind. A
 * missing or non-TextView date view throws at bind time, and a second unbind throws
 * IllegalStateException.
 */
package com.garvatro.citibike.ui.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

/**
 * Binds the month header's date label.
 */
public final class RideHeaderViewHolder_ViewBinding implements Unbinder {
  private RideHeaderViewHolder target;

  public RideHeaderViewHolder_ViewBinding(RideHeaderViewHolder target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    RideHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
  }
}
