/*
 * Binds PlanRideActivity's layout views to its fields and wires three buttons: directions to
 * onClickDirections, unlock to onClickUnlock and start to onClickStart. The three clicked views
 * are also kept here so unbind can null the activity's fields and then detach the listeners. A
 * second unbind throws.
 */
package com.garvatro.citibike.ui.planride.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class PlanRideActivity_ViewBinding implements Unbinder {
  private PlanRideActivity target;

  /**
   * This and the next two fields exist only so unbind can reach the buttons after the activity's
   * own references are gone.
   */
  private View view2131296358;

  private View view2131296373;

  private View view2131296372;

  /**
   * Searches from the window's decor view, so all bound ids must be inside the activity's window
   * hierarchy.
   */
  public PlanRideActivity_ViewBinding(PlanRideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanRideActivity_ViewBinding(final PlanRideActivity target, View source) {
    this.target = target;

    View view;
    // container, progress, mainContainer and directionsListContainer are bound as plain Views with
    // no type check; the other lookups throw if the view's class does not match.
    target.container = Utils.findRequiredView(source, R.id.activity_main_container, "field 'container'");
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.buttonsContainer = Utils.findRequiredViewAsType(source, R.id.action_buttons_container, "field 'buttonsContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_directions, "field 'directionsButton' and method 'onClickDirections'");
    target.directionsButton = Utils.castView(view, R.id.button_directions, "field 'directionsButton'", Button.class);
    view2131296358 = view;
    // Debounced, so a quick double tap triggers onClickDirections only once; unlock and start
    // below behave the same.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDirections();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_unlock, "field 'unlockButton' and method 'onClickUnlock'");
    target.unlockButton = Utils.castView(view, R.id.button_unlock, "field 'unlockButton'", Button.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUnlock();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.button_start, "field 'startButton' and method 'onClickStart'");
    target.startButton = Utils.castView(view, R.id.button_start, "field 'startButton'", Button.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStart();
      }
    });
    target.mainContainer = Utils.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    target.directionsListContainer = Utils.findRequiredView(source, R.id.directions_list_container, "field 'directionsListContainer'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.directions_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlanRideActivity target = this.target;
    // The null target means bindings were already cleared, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.progress = null;
    target.buttonsContainer = null;
    target.directionsButton = null;
    target.unlockButton = null;
    target.progressBar = null;
    target.startButton = null;
    target.mainContainer = null;
    target.directionsListContainer = null;
    target.recyclerView = null;

    // Listeners are removed through the stored views because the activity's button fields were
    // nulled just above.
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
  }
}
