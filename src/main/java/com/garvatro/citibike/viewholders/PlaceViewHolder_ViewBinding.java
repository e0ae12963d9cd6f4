/*
 * Binds the four views of a place row into the holder's fields by resource id when constructed,
 * and unbind clears them again. The binding holds its target until unbind, which may run only
 * once.
 */
package com.garvatro.citibike.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class PlaceViewHolder_ViewBinding implements Unbinder {
  private PlaceViewHolder target;

  public PlaceViewHolder_ViewBinding(PlaceViewHolder target, View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup throw, naming the field in the quoted text.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.place_name, "field 'nameTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.place_address, "field 'addressTextView'", TextView.class);
    target.distanceTextView = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distanceTextView'", TextView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlaceViewHolder target = this.target;
    // Clearing target first makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.addressTextView = null;
    target.distanceTextView = null;
    target.iconImageView = null;
  }
}
