/*
 * Connects DirectionsMapPreviewFragment's map, bottom-sheet and text fields to views in its
 * layout, and routes taps on the my-location button to onMyLocationClick. The constructor performs
 * every lookup and fails at once if a required view is absent or has the wrong type. unbind()
 * reverses this exactly once, clearing the fields and detaching the listener; a second call
 * throws.
 */
package com.garvatro.citibike.ui.planride.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;
import com.mapbox.mapboxsdk.maps.MapView;

public final class DirectionsMapPreviewFragment_ViewBinding implements Unbinder {
  private DirectionsMapPreviewFragment target;

  /**
   * Holds the my-location button so unbind can detach its click listener; the fragment itself
   * keeps no field for this view.
   */
  private View view2131296660;

  public DirectionsMapPreviewFragment_ViewBinding(final DirectionsMapPreviewFragment target,
      View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    target.directionsDetailSheet = Utils.findRequiredView(source, R.id.bottom_sheet_directions_detail, "field 'directionsDetailSheet'");
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start_waypoint, "field 'start'", TextView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.end_waypoint, "field 'end'", TextView.class);
    // The view is looked up only to attach the handler; it is not assigned to any field on the
    // target.
    view = Utils.findRequiredView(source, R.id.my_location_fab, "method 'onMyLocationClick'");
    view2131296660 = view;
    // A debouncing listener is used, so rapid repeated taps do not each reach onMyLocationClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyLocationClick();
      }
    });
  }

  @Override
  public void unbind() {
    DirectionsMapPreviewFragment target = this.target;
    // A null target means unbind already ran; this is what makes a second call throw rather than
    // silently repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the bindings cannot be cleared twice even if a later step
    // fails.
    this.target = null;

    target.mapView = null;
    target.directionsDetailSheet = null;
    target.duration = null;
    target.distance = null;
    target.start = null;
    target.end = null;

    view2131296660.setOnClickListener(null);
    view2131296660 = null;
  }
}
