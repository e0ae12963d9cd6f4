/*
 * Connects WrenchReportActivity's view fields and click handlers to views found under a root view,
 * using Butter Knife helpers. The constructor looks up each required id, casts it to the field's
 * type, and attaches debounced click listeners for four views. unbind reverses this by clearing
 * the activity's fields and detaching those listeners. The binding keeps its own references to the
 * four clickable views because the activity holds a field for only one of them.
 */
package com.garvatro.citibike.ui.wrenchreport;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class WrenchReportActivity_ViewBinding implements Unbinder {
  private WrenchReportActivity target;

  private View reportButtonView;

  private View wrongBikeView;

  private View detailsButtonView;

  private View closeButtonView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set;
   * otherwise the required lookups below find nothing and throw.
   */
  public WrenchReportActivity_ViewBinding(WrenchReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WrenchReportActivity_ViewBinding(final WrenchReportActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not the given class. The quoted text names the
    // field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_wrench_report_toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.withRideLayout = Utils.findRequiredViewAsType(source, R.id.with_ride_layout, "field 'withRideLayout'", RelativeLayout.class);
    target.lastRideStationTextView = Utils.findRequiredViewAsType(source, R.id.last_ride_station, "field 'lastRideStationTextView'", TextView.class);
    target.lastRideDateTextView = Utils.findRequiredViewAsType(source, R.id.last_ride_date, "field 'lastRideDateTextView'", TextView.class);
    // The report button is both stored in a field and given a click handler, so it is looked up
    // once and then cast separately.
    view = Utils.findRequiredView(source, R.id.report_button, "field 'reportButton' and method 'onReportButtonClick'");
    target.reportButton = Utils.castView(view, R.id.report_button, "field 'reportButton'", Button.class);
    reportButtonView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a fast
    // double tap calls onReportButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReportButtonClick();
      }
    });
    target.reportProgressBar = Utils.findRequiredViewAsType(source, R.id.report_button_progress, "field 'reportProgressBar'", ProgressBar.class);
    target.noRideLayout = Utils.findRequiredViewAsType(source, R.id.no_ride_layout, "field 'noRideLayout'", LinearLayout.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", RelativeLayout.class);
    target.detailsLayout = Utils.findRequiredViewAsType(source, R.id.details_layout, "field 'detailsLayout'", LinearLayout.class);
    // The wrong-bike view has no field in the activity; only its handler is bound, so
    // wrongBikeView is the only reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.wrong_bike_textView, "method 'onWrongBikeButtonClick'");
    wrongBikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWrongBikeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.details_button, "method 'onDetailsButtonClick'");
    detailsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDetailsButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseButtonClick'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseButtonClick();
      }
    });
  }

  /**
   * target is cleared first, so a second unbind throws IllegalStateException instead of clearing
   * fields twice.
   */
  @Override
  public void unbind() {
    WrenchReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressBar = null;
    target.withRideLayout = null;
    target.lastRideStationTextView = null;
    target.lastRideDateTextView = null;
    target.reportButton = null;
    target.reportProgressBar = null;
    target.noRideLayout = null;
    target.successLayout = null;
    target.detailsLayout = null;

    // Removing the listeners stops these views from calling the activity's handlers after
    // unbinding.
    reportButtonView.setOnClickListener(null);
    reportButtonView = null;
    wrongBikeView.setOnClickListener(null);
    wrongBikeView = null;
    detailsButtonView.setOnClickListener(null);
    detailsButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
