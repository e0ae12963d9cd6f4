/*
 * Attaches the ride detail fragment to its detail view and close button inside a given root view,
 * and detaches both in unbind.
 */
package com.garvatro.citibike.ui.menu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class RideDetailFragment_ViewBinding implements Unbinder {
  private RideDetailFragment target;

  private View closeButtonView;

  public RideDetailFragment_ViewBinding(final RideDetailFragment target, View source) {
    this.target = target;

    View view;
    // The found view is cast to RideDetailView, so the layout must declare that class for this id
    // or binding throws.
    target.rideDetailView = Utils.findRequiredViewAsType(source, R.id.ride_detail, "field 'rideDetailView'", RideDetailView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each accepted tap on the close button calls onCloseClicked on the fragment.
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RideDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rideDetailView = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
