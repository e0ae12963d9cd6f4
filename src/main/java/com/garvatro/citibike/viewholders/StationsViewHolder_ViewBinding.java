/*
 * Binds the nine views of a station row into the holder's fields by resource id when constructed,
 * and unbind clears them again. Most are looked up as text or image views, the bike and dock
 * counts as FontableTextView, and the two availability containers as plain View. The binding holds
 * its target until unbind, which may run only once.
 */
package com.garvatro.citibike.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;
import com.garvatro.citibike.views.FontableTextView;

public final class StationsViewHolder_ViewBinding implements Unbinder {
  private StationsViewHolder target;

  public StationsViewHolder_ViewBinding(StationsViewHolder target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.station_name, "field 'nameTextView'", TextView.class);
    // findRequiredView does no type cast, so this field receives whatever View the layout has at
    // that id; a missing id still throws.
    target.availabilityView = Utils.findRequiredView(source, R.id.station_availability, "field 'availabilityView'");
    target.bikesTextView = Utils.findRequiredViewAsType(source, R.id.bikes_available, "field 'bikesTextView'", FontableTextView.class);
    target.docksTextView = Utils.findRequiredViewAsType(source, R.id.docks_available, "field 'docksTextView'", FontableTextView.class);
    target.docklessAvailabilityView = Utils.findRequiredView(source, R.id.station_dockless_availability, "field 'docklessAvailabilityView'");
    target.docklessBikesTextView = Utils.findRequiredViewAsType(source, R.id.dockless_bikes_available, "field 'docklessBikesTextView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.station_description, "field 'descriptionView'", TextView.class);
    target.distanceTextView = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distanceTextView'", TextView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    StationsViewHolder target = this.target;
    // Clearing target first makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.availabilityView = null;
    target.bikesTextView = null;
    target.docksTextView = null;
    target.docklessAvailabilityView = null;
    target.docklessBikesTextView = null;
    target.descriptionView = null;
    target.distanceTextView = null;
    target.iconImageView = null;
  }
}
