/*
 * Fills an EBikeViewHolder's four view fields from one row view, type-checking all but the
 * separator, which stays a plain View. No listeners are installed, so unbind() only nulls those
 * fields. It clears target first, so a second call throws. A row layout missing any of the ids
 * makes the constructor throw.
 */
package com.garvatro.citibike.ui.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

/**
 * Binds one e-bike row of the station sheet.
 */
public final class EBikeViewHolder_ViewBinding implements Unbinder {
  private EBikeViewHolder target;

  public EBikeViewHolder_ViewBinding(final EBikeViewHolder target, View source) {
    this.target = target;

    target.bikeNumber = Utils.findRequiredViewAsType(source, R.id.bike_number, "field 'bikeNumber'", TextView.class);
    target.charge = Utils.findRequiredViewAsType(source, R.id.charge, "field 'charge'", ImageView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
  }

  @Override
  public void unbind() {
    EBikeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bikeNumber = null;
    target.charge = null;
    target.distance = null;
    target.separator = null;
  }
}
