/*
 * Connects a SettingsFragment to the views under a root. A recycler view, a ride insight layout
 * and an empty-state text are stored in fields. The learn-more text and the log-out button only
 * get click listeners, which forward to onLearnMoreClick and onLogOutClick. unbind nulls the three
 * fields and detaches both listeners. It may be called once and throws IllegalStateException
 * afterwards.
 */
package com.garvatro.citibike.ui.map.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View view2131296588;

  private View view2131296367;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.map_settings_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.rideInsightView = Utils.findRequiredViewAsType(source, R.id.ride_insight_information, "field 'rideInsightView'", LinearLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyText'", TextView.class);
    // This view gets no field on the fragment, so the binding's own reference is the one used
    // later to remove its listener.
    view = Utils.findRequiredView(source, R.id.learn_more_textview, "method 'onLearnMoreClick'");
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLearnMoreClick();
      }
    });
    // Also held only for unbinding. Taps on this view go to onLogOutClick.
    view = Utils.findRequiredView(source, R.id.button_log_out, "method 'onLogOutClick'");
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogOutClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // The check runs before anything is cleared, so a repeated call leaves the fields and
    // listeners untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rideInsightView = null;
    target.emptyText = null;

    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}
