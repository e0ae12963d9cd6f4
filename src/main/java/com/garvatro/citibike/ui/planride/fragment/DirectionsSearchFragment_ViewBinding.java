/*
 * Binds DirectionsSearchFragment's start and end inputs: a SearchView, a not-focused view, and
 * name and address text for each. It also binds the focusThief EditText and wires four click
 * handlers: start, end, close, and swap locations. The constructor fails if any required view is
 * missing or has the wrong type. unbind() runs once, first nulling the nine target fields and then
 * detaching all four click listeners through the privately held views.
 */
package com.garvatro.citibike.ui.planride.fragment;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class DirectionsSearchFragment_ViewBinding implements Unbinder {
  private DirectionsSearchFragment target;

  private View view2131296839;

  private View view2131296487;

  private View view2131296396;

  private View view2131296877;

  public DirectionsSearchFragment_ViewBinding(final DirectionsSearchFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks that the view is the support-library SearchView type before
    // assigning it.
    target.start = Utils.findRequiredViewAsType(source, R.id.start_input, "field 'start'", SearchView.class);
    // The same view becomes both the startNotFocused field and the target of onClickStart; the
    // private field also keeps it so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.start_input_not_focused, "field 'startNotFocused' and method 'onClickStart'");
    target.startNotFocused = view;
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStart();
      }
    });
    target.startName = Utils.findRequiredViewAsType(source, R.id.start_input_name, "field 'startName'", TextView.class);
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.start_input_address, "field 'startAddress'", TextView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.end_input, "field 'end'", SearchView.class);
    // This mirrors the start-side binding: endNotFocused is also the click target for onClickEnd.
    view = Utils.findRequiredView(source, R.id.end_input_not_focused, "field 'endNotFocused' and method 'onClickEnd'");
    target.endNotFocused = view;
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnd();
      }
    });
    target.endName = Utils.findRequiredViewAsType(source, R.id.end_input_name, "field 'endName'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.end_input_address, "field 'endAddress'", TextView.class);
    target.focusThief = Utils.findRequiredViewAsType(source, R.id.focus_thief, "field 'focusThief'", EditText.class);
    // The close and swap buttons are looked up only for their handlers. The fragment holds no
    // fields for them, so unbind reaches them through the private fields.
    view = Utils.findRequiredView(source, R.id.close_plan_ride, "method 'closePlanRide'");
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePlanRide();
      }
    });
    view = Utils.findRequiredView(source, R.id.swap_location_button, "method 'onClickSwapLocationsButton'");
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSwapLocationsButton();
      }
    });
  }

  @Override
  public void unbind() {
    DirectionsSearchFragment target = this.target;
    // A null target signals that unbind already ran, so a repeated call fails instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.start = null;
    target.startNotFocused = null;
    target.startName = null;
    target.startAddress = null;
    target.end = null;
    target.endNotFocused = null;
    target.endName = null;
    target.endAddress = null;
    target.focusThief = null;

    // Detaching each listener before dropping its view reference means a later tap can no longer
    // call back into the unbound fragment.
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
  }
}
