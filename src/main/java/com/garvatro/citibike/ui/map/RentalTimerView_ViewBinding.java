/*
 * Binds a RentalTimerView to its child views. The constructor looks up two text views and a layout
 * by resource id, stores them in the target's fields, and sends taps on the layout to
 * onRentalClick. unbind undoes this once by clearing the fields and the click listener. A second
 * call throws IllegalStateException, so each binding allows at most one unbind.
 */
package com.garvatro.citibike.ui.map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class RentalTimerView_ViewBinding implements Unbinder {
  private RentalTimerView target;

  private View view2131296750;

  public RentalTimerView_ViewBinding(RentalTimerView target) {
    // When no separate root is given, the RentalTimerView itself is the root searched for its
    // children.
    this(target, target);
  }

  public RentalTimerView_ViewBinding(final RentalTimerView target, View source) {
    this.target = target;

    View view;
    target.timer = Utils.findRequiredViewAsType(source, R.id.rental_timer_timer, "field 'timer'", TextView.class);
    target.timerCount = Utils.findRequiredViewAsType(source, R.id.rental_timer_count, "field 'timerCount'", TextView.class);
    // The layout is fetched as a plain View first, so one reference can be cast for the field and
    // also kept to detach the listener in unbind.
    view = Utils.findRequiredView(source, R.id.rental_timer_widget_layout, "field 'myLayout' and method 'onRentalClick'");
    target.myLayout = Utils.castView(view, R.id.rental_timer_widget_layout, "field 'myLayout'", LinearLayout.class);
    view2131296750 = view;
    // The debouncing listener ignores further taps until the main thread has handled the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRentalClick();
      }
    });
  }

  @Override
  public void unbind() {
    RentalTimerView target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timer = null;
    target.timerCount = null;
    target.myLayout = null;

    view2131296750.setOnClickListener(null);
    view2131296750 = null;
  }
}
