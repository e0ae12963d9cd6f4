/*
 * Attaches the last-ride screen's views to fields of LastRideDetailFragment and wires the report
 * link to its click handler. The constructor looks up each id in the given root and fails if a
 * view is missing or has the wrong type. The clickable view is kept here rather than on the
 * fragment, so unbind can remove its listener after nulling the fragment's fields. unbind works
 * once; a second call throws.
 */
package com.garvatro.citibike.ui.menu;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

/**
 * Binds the last-ride screen's views and routes the report link's click.
 */
public final class LastRideDetailFragment_ViewBinding implements Unbinder {
  private LastRideDetailFragment target;

  /**
   * Held only so unbind can detach the listener; the fragment gets no field for this view.
   */
  private View reportTapHereView;

  public LastRideDetailFragment_ViewBinding(final LastRideDetailFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rideDetailView = Utils.findRequiredViewAsType(source, R.id.ride_detail, "field 'rideDetailView'", RideDetailView.class);
    target.reportBikeId = Utils.findRequiredViewAsType(source, R.id.report_bike_id, "field 'reportBikeId'", TextView.class);
    target.rideReportBikeLayout = Utils.findRequiredViewAsType(source, R.id.ride_stats_report_layout, "field 'rideReportBikeLayout'", LinearLayout.class);
    target.rideDetailBottomLayout = Utils.findRequiredViewAsType(source, R.id.ride_detail_bottom_sheet, "field 'rideDetailBottomLayout'", RelativeLayout.class);
    target.rideHistoryBottomLayout = Utils.findRequiredViewAsType(source, R.id.ride_history_bottom_sheet, "field 'rideHistoryBottomLayout'", RelativeLayout.class);
    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
    view = Utils.findRequiredView(source, R.id.report_tap_here, "method 'onReportTapHereClick'");
    reportTapHereView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has run a
    // re-enable step posted by the first one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportTapHereClick();
      }
    });
  }

  @Override
  public void unbind() {
    LastRideDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rideDetailView = null;
    target.reportBikeId = null;
    target.rideReportBikeLayout = null;
    target.rideDetailBottomLayout = null;
    target.rideHistoryBottomLayout = null;
    target.background = null;

    // Removing the listener drops the path from the view, through the anonymous listener, to the
    // fragment.
    reportTapHereView.setOnClickListener(null);
    reportTapHereView = null;
  }
}
