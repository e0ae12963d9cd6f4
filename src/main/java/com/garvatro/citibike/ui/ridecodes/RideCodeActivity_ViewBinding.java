/*
 * Binds RideCodeActivity's text fields, ride code view and close button using Butter Knife's
 * lookup helpers. The constructor finds each view under a root view, stores it on the activity and
 * wires the close click to onCloseClicked. unbind reverses this once: it clears the fields and
 * removes the click listener.
 */
package com.garvatro.citibike.ui.ridecodes;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class RideCodeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call uses this to detect that the bindings are already
   * cleared.
   */
  private RideCodeActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View closeButtonView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set or the
   * required lookups below fail.
   */
  public RideCodeActivity_ViewBinding(RideCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RideCodeActivity_ViewBinding(final RideCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // field name appears in that error.
    target.stationName = Utils.findRequiredViewAsType(source, R.id.station_name, "field 'stationName'", TextView.class);
    target.instructions = Utils.findRequiredViewAsType(source, R.id.instructions, "field 'instructions'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
    // Bound as a plain View, with no type check.
    target.mainRideCode = Utils.findRequiredView(source, R.id.main_ride_code, "field 'mainRideCode'");
    target.multiBikesInstructions = Utils.findRequiredViewAsType(source, R.id.multi_bikes_instructions, "field 'multiBikesInstructions'", TextView.class);
    // The description names the click method, so a missing close button is reported against
    // onCloseClicked.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClicked'");
    closeButtonView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before its posted re-enable
    // runs, so a rapid double tap calls onCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be cleared before the views are released.
    RideCodeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so any later unbind call throws instead of clearing twice.
    this.target = null;

    target.stationName = null;
    target.instructions = null;
    target.timer = null;
    target.mainRideCode = null;
    target.multiBikesInstructions = null;

    // Removing the listener drops its reference to the target activity held by the button.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
