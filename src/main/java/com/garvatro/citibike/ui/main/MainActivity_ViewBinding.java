/*
 * Wires a MainActivity's view fields and click handlers to a layout, rooted either at the
 * activity's window decor view or at a given view. The constructor looks up each view by id, casts
 * it to the field's type, stores it on the activity, and attaches debounced listeners that call
 * the activity's handler methods. Each clickable view is also held privately so unbind can detach
 * its listener. unbind then clears every field it set and may run only once.
 */
package com.garvatro.citibike.ui.main;

import android.support.constraint.Placeholder;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;
import com.garvatro.citibike.ui.map.RentalTimerView;
import com.mapbox.mapboxsdk.maps.MapView;

public final class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Private references to every view that received a click listener. The search button and the
   * group ride placeholder have no activity field, so these references are the only way unbind
   * reaches them.
   */
  private View menuFabView;

  private View favoritesFabView;

  private View toggleFabView;

  private View refreshFabView;

  private View locateFabView;

  private View groupRideFabView;

  private View groupRideOnboardingInstructionsView;

  private View groupRideDismissView;

  private View searchFabView;

  private View groupRideFabPlaceholderView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set; otherwise
   * the required lookups below throw.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id throws an exception whose message includes the quoted
   * field or method description, and a view of the wrong class fails its cast with the same kind
   * of message.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.viewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'viewContainer'");
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    // One found view serves both as the menuFab field, cast to ImageView, and as the click target.
    // The same pattern repeats for the other buttons below.
    view = Utils.findRequiredView(source, R.id.menu_fab, "field 'menuFab' and method 'onMenuClick'");
    target.menuFab = Utils.castView(view, R.id.menu_fab, "field 'menuFab'", ImageView.class);
    menuFabView = view;
    // The debouncing listener drops a click that arrives before the reset posted after the
    // previous click. So a quick double tap runs onMenuClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.favorites_fab, "field 'favoritesFab' and method 'onFavoritesClick'");
    target.favoritesFab = Utils.castView(view, R.id.favorites_fab, "field 'favoritesFab'", FloatingActionButton.class);
    favoritesFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoritesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_fab, "field 'toggleFab' and method 'onToggleClick'");
    target.toggleFab = Utils.castView(view, R.id.toggle_fab, "field 'toggleFab'", FloatingActionButton.class);
    toggleFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToggleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_fab, "field 'refreshFab' and method 'onRefreshClick'");
    target.refreshFab = Utils.castView(view, R.id.refresh_fab, "field 'refreshFab'", FloatingActionButton.class);
    refreshFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.locate_fab, "field 'locationFab' and method 'onLocateClick'");
    target.locationFab = Utils.castView(view, R.id.locate_fab, "field 'locationFab'", FloatingActionButton.class);
    locateFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_ride_fab, "field 'groupRideFab' and method 'onGroupRideClick'");
    target.groupRideFab = Utils.castView(view, R.id.group_ride_fab, "field 'groupRideFab'", FloatingActionButton.class);
    groupRideFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupRideClick();
      }
    });
    // Plain lookups with no listener. The class argument checks the view's type at bind time
    // rather than at first use.
    target.groupRideCheckmark = Utils.findRequiredViewAsType(source, R.id.group_ride_checkmark, "field 'groupRideCheckmark'", ImageView.class);
    target.rentalTimerViewLayout = Utils.findRequiredViewAsType(source, R.id.rental_timer_widget, "field 'rentalTimerViewLayout'", RentalTimerView.class);
    target.bottomSheetPlaceholder = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_placeholder, "field 'bottomSheetPlaceholder'", Placeholder.class);
    target.docklessButtonPlaceholder = Utils.findRequiredViewAsType(source, R.id.dockless_button_placeholder, "field 'docklessButtonPlaceholder'", Placeholder.class);
    target.groupRideOnboardingOverlay = Utils.findRequiredView(source, R.id.group_ride_onboarding_overlay, "field 'groupRideOnboardingOverlay'");
    view = Utils.findRequiredView(source, R.id.group_ride_onboarding_instructions, "field 'groupRideOnboardingInstructions' and method 'onGroupRideOnboardingInstructionsClick'");
    target.groupRideOnboardingInstructions = Utils.castView(view, R.id.group_ride_onboarding_instructions, "field 'groupRideOnboardingInstructions'", LinearLayout.class);
    groupRideOnboardingInstructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupRideOnboardingInstructionsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_ride_dismiss, "field 'groupRideOnboardingDismiss' and method 'onDismissGroupRide'");
    target.groupRideOnboardingDismiss = Utils.castView(view, R.id.group_ride_dismiss, "field 'groupRideOnboardingDismiss'", TextView.class);
    groupRideDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismissGroupRide();
      }
    });
    // Bound only for its click handler, so the view is kept in searchFabView and never stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.search_fab, "method 'onSearchClick'");
    searchFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    // Tapping this placeholder runs the same handler as the instructions layout bound above,
    // onGroupRideOnboardingInstructionsClick.
    view = Utils.findRequiredView(source, R.id.group_ride_fab_placeholder, "method 'onGroupRideOnboardingInstructionsClick'");
    groupRideFabPlaceholderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupRideOnboardingInstructionsClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, so the activity holds no view references after unbind.
    target.viewContainer = null;
    target.mapView = null;
    target.menuFab = null;
    target.favoritesFab = null;
    target.toggleFab = null;
    target.refreshFab = null;
    target.locationFab = null;
    target.groupRideFab = null;
    target.groupRideCheckmark = null;
    target.rentalTimerViewLayout = null;
    target.bottomSheetPlaceholder = null;
    target.docklessButtonPlaceholder = null;
    target.groupRideOnboardingOverlay = null;
    target.groupRideOnboardingInstructions = null;
    target.groupRideOnboardingDismiss = null;

    // The anonymous listeners capture the activity through the final target parameter. Leaving
    // them set would keep the activity reachable from these views.
    menuFabView.setOnClickListener(null);
    menuFabView = null;
    favoritesFabView.setOnClickListener(null);
    favoritesFabView = null;
    toggleFabView.setOnClickListener(null);
    toggleFabView = null;
    refreshFabView.setOnClickListener(null);
    refreshFabView = null;
    locateFabView.setOnClickListener(null);
    locateFabView = null;
    groupRideFabView.setOnClickListener(null);
    groupRideFabView = null;
    groupRideOnboardingInstructionsView.setOnClickListener(null);
    groupRideOnboardingInstructionsView = null;
    groupRideDismissView.setOnClickListener(null);
    groupRideDismissView = null;
    searchFabView.setOnClickListener(null);
    searchFabView = null;
    groupRideFabPlaceholderView.setOnClickListener(null);
    groupRideFabPlaceholderView = null;
  }
}
