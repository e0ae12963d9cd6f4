/*
 * Binds the progress bar, favorites container and list, empty container, and current-location row
 * of DirectionsResultsFragment. Item clicks on the favorites list go to onItemClick with all four
 * listener arguments unchanged. Taps on the current-location row go to onCurrentLocationClick.
 * Touches on the framework list view go to onClose. Each listened-to view is also kept privately
 * so that unbind() can remove its listener after clearing the fragment's fields; unbind() may run
 * only once.
 */
package com.garvatro.citibike.ui.planride.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class DirectionsResultsFragment_ViewBinding implements Unbinder {
  private DirectionsResultsFragment target;

  private View view2131296502;

  private View view2131296426;

  private View view16908298;

  /**
   * Lint normally warns when setOnTouchListener is used without performClick handling; the touch
   * listener set below triggers that warning.
   */
  @SuppressLint("ClickableViewAccessibility")
  public DirectionsResultsFragment_ViewBinding(final DirectionsResultsFragment target,
      View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.favoritesContainer = Utils.findRequiredViewAsType(source, R.id.favorites_container, "field 'favoritesContainer'", LinearLayout.class);
    // A single lookup serves both the field and the item-click handler. castView then checks that
    // the view really is a ListView before it is assigned.
    view = Utils.findRequiredView(source, R.id.favorites_listview, "field 'favoritesListView' and method 'onItemClick'");
    target.favoritesListView = Utils.castView(view, R.id.favorites_listview, "field 'favoritesListView'", ListView.class);
    view2131296502 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.emptyContainer = Utils.findRequiredView(source, R.id.empty_container, "field 'emptyContainer'");
    view = Utils.findRequiredView(source, R.id.current_location, "field 'currentLocation' and method 'onCurrentLocationClick'");
    target.currentLocation = Utils.castView(view, R.id.current_location, "field 'currentLocation'", LinearLayout.class);
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurrentLocationClick();
      }
    });
    // The view with the framework id android.R.id.list gets only a touch handler. The fragment
    // keeps no field for it, so the private field is the only reference that unbind can use.
    view = Utils.findRequiredView(source, android.R.id.list, "method 'onClose'");
    view16908298 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // onClose's boolean is returned to the framework; true marks the touch event as consumed.
        return target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    DirectionsResultsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared before the listeners are detached. Listener removal uses
    // the private view fields, which stay valid after the target's fields are nulled.
    target.progressBar = null;
    target.favoritesContainer = null;
    target.favoritesListView = null;
    target.emptyContainer = null;
    target.currentLocation = null;

    ((AdapterView<?>) view2131296502).setOnItemClickListener(null);
    view2131296502 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view16908298.setOnTouchListener(null);
    view16908298 = null;
  }
}
