/*
 * Wires a RideInProgressManager to the views under a given root. It fills nine view fields by
 * resource id and attaches click handlers that forward to onClickDocks, onClickDirections,
 * onClickLocation and onClickExit. Each of the four clickable views is kept in its own field so
 * that unbind can detach its listener. Every lookup is required, so a layout missing any of these
 * ids fails in the constructor instead of leaving a null field. unbind clears the target's fields
 * and listeners and may run only once.
 */
package com.garvatro.citibike.ui.map;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class RideInProgressManager_ViewBinding implements Unbinder {
  private RideInProgressManager target;

  private View view2131296471;

  private View view2131296358;

  private View view2131296365;

  private View view2131296360;

  /**
   * There is no one-argument form, so the caller always supplies the root view to search.
   */
  public RideInProgressManager_ViewBinding(final RideInProgressManager target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.ride_in_progress_view, "field 'view'");
    target.mainContainer = Utils.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    // The description string names both the field and the handler, so a failed lookup reports
    // both.
    view = Utils.findRequiredView(source, R.id.docks_textView, "field 'docksTextView' and method 'onClickDocks'");
    target.docksTextView = Utils.castView(view, R.id.docks_textView, "field 'docksTextView'", TextView.class);
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDocks();
      }
    });
    target.stationTextView = Utils.findRequiredViewAsType(source, R.id.station_textView, "field 'stationTextView'", TextView.class);
    target.stationDestination = Utils.findRequiredViewAsType(source, R.id.station_destination, "field 'stationDestination'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_directions, "field 'directionsButton' and method 'onClickDirections'");
    target.directionsButton = Utils.castView(view, R.id.button_directions, "field 'directionsButton'", Button.class);
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDirections();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_location, "field 'locationButton' and method 'onClickLocation'");
    target.locationButton = Utils.castView(view, R.id.button_location, "field 'locationButton'", Button.class);
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocation();
      }
    });
    target.directionsListContainer = Utils.findRequiredView(source, R.id.directions_list_container, "field 'directionsListContainer'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.directions_list, "field 'recyclerView'", RecyclerView.class);
    // The exit button gets a listener but no field on the target, so only this binding holds a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.button_exit, "method 'onClickExit'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExit();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, which lets the instance field be marked released
    // while the rest of the method still clears the old target's fields.
    RideInProgressManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mainContainer = null;
    target.docksTextView = null;
    target.stationTextView = null;
    target.stationDestination = null;
    target.directionsButton = null;
    target.locationButton = null;
    target.directionsListContainer = null;
    target.recyclerView = null;

    // The listeners are removed so that the views stop calling into the released target, and then
    // the held references are dropped.
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
  }
}
