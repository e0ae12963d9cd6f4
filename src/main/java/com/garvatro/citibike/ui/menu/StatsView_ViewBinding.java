/*
 * Wires the stats panel: three last-ride values, a last-ride layout and an all-time summary are
 * stored on the view, and four tappable layouts route clicks to its handlers. The panel can bind
 * to itself as the search root, or to a given source view. unbind clears the stored fields first,
 * then removes the four listeners through the private references.
 */
package com.garvatro.citibike.ui.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class StatsView_ViewBinding implements Unbinder {
  private StatsView target;

  /**
   * The four private View fields exist only so unbind can detach the click listeners set in the
   * constructor.
   */
  private View allTimeLayoutView;

  private View durationLayoutView;

  private View distanceLayoutView;

  private View caloriesLayoutView;

  public StatsView_ViewBinding(StatsView target) {
    // Self-binding: the view is its own source, so its children must exist before this runs.
    this(target, target);
  }

  public StatsView_ViewBinding(final StatsView target, View source) {
    this.target = target;

    View view;
    target.rideDuration = Utils.findRequiredViewAsType(source, R.id.stats_duration, "field 'rideDuration'", TextView.class);
    target.rideDistance = Utils.findRequiredViewAsType(source, R.id.stats_distance, "field 'rideDistance'", TextView.class);
    target.rideCalories = Utils.findRequiredViewAsType(source, R.id.stats_calories, "field 'rideCalories'", TextView.class);
    // The last-ride layout is stored without a listener, unlike the all-time layout bound next.
    target.statsLastRideLayout = Utils.findRequiredView(source, R.id.stats_last_ride_layout, "field 'statsLastRideLayout'");
    // The all-time layout is both a field on the view and a click target, so it is held both in
    // the view and in allTimeLayoutView.
    view = Utils.findRequiredView(source, R.id.stats_alltime_layout, "field 'allTimeLayout' and method 'onStatsAllTimeClick'");
    target.allTimeLayout = view;
    allTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatsAllTimeClick();
      }
    });
    target.allTimeStatValue = Utils.findRequiredViewAsType(source, R.id.stats_alltime_value, "field 'allTimeStatValue'", TextView.class);
    target.allTimeStatText = Utils.findRequiredViewAsType(source, R.id.stats_alltime_text, "field 'allTimeStatText'", TextView.class);
    // The duration, distance and calories layouts get listeners but no field on the view; only the
    // private references below keep them for unbind.
    view = Utils.findRequiredView(source, R.id.stats_duration_layout, "method 'onDurationClick'");
    durationLayoutView = view;
    // The debouncing listener accepts one tap and ignores extra taps that follow in quick
    // succession, so each handler runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDurationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.stats_distance_layout, "method 'onDistanceClick'");
    distanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDistanceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.stats_calories_layout, "method 'onCalorieClick'");
    caloriesLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalorieClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The guard and the early clear make unbind single-use.
    StatsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rideDuration = null;
    target.rideDistance = null;
    target.rideCalories = null;
    target.statsLastRideLayout = null;
    target.allTimeLayout = null;
    target.allTimeStatValue = null;
    target.allTimeStatText = null;

    // Listeners are removed after the fields are cleared; the anonymous classes capture the panel,
    // so detaching them drops those references.
    allTimeLayoutView.setOnClickListener(null);
    allTimeLayoutView = null;
    durationLayoutView.setOnClickListener(null);
    durationLayoutView = null;
    distanceLayoutView.setOnClickListener(null);
    distanceLayoutView = null;
    caloriesLayoutView.setOnClickListener(null);
    caloriesLayoutView = null;
  }
}
