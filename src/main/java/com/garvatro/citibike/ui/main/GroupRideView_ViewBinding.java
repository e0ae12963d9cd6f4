/*
 * Connects a GroupRideView's fields to child views found under a source view, and sends clicks on
 * the close button to its onCloseClick. The constructor does every lookup and sets up the
 * listener. unbind undoes that work one time, clearing the fields and detaching the listener.
 */
package com.garvatro.citibike.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class GroupRideView_ViewBinding implements Unbinder {
  private GroupRideView target;

  /**
   * Kept so unbind can reach the close button's listener, since the close button has no field on
   * the target.
   */
  private View closeButtonView;

  public GroupRideView_ViewBinding(final GroupRideView target, View source) {
    this.target = target;

    View view;
    target.backgroundOverlay = Utils.findRequiredView(source, R.id.background, "field 'backgroundOverlay'");
    target.canUseBottomSheet = Utils.findRequiredView(source, R.id.group_ride_can_use_bottom_sheet, "field 'canUseBottomSheet'");
    target.canBuyBottomSheet = Utils.findRequiredView(source, R.id.group_ride_can_buy_bottom_sheet, "field 'canBuyBottomSheet'");
    target.groupRideNumOfGuests = Utils.findRequiredViewAsType(source, R.id.group_ride_guest, "field 'groupRideNumOfGuests'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClick'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    GroupRideView target = this.target;
    // Clearing target makes a second unbind throw, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundOverlay = null;
    target.canUseBottomSheet = null;
    target.canBuyBottomSheet = null;
    target.groupRideNumOfGuests = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
