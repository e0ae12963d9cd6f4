/*
 * Connects a TransitCardActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's fields, and attaches an editor-action listener to the card number
 * field and a click listener to the get-in-touch view. unbind clears the activity's references,
 * detaches both listeners, and may run only once.
 */
package com.garvatro.citibike.ui.transitcard;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class TransitCardActivity_ViewBinding implements Unbinder {
  private TransitCardActivity target;

  private View numberEditTextView;

  private View getInTouchView;

  /**
   * Without an explicit root, the activity's window decor view is searched. The content view must
   * already be set, or the required-view lookups throw.
   */
  public TransitCardActivity_ViewBinding(TransitCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransitCardActivity_ViewBinding(final TransitCardActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_transit_card_toolbar, "field 'toolbar'", Toolbar.class);
    target.associateLayout = Utils.findRequiredView(source, R.id.transit_card_associate_layout, "field 'associateLayout'");
    target.numberTextInputLayout = Utils.findRequiredViewAsType(source, R.id.transit_card_input_layout, "field 'numberTextInputLayout'", TextInputLayout.class);
    // The number field is looked up as a plain View first, so the same reference can be cast into
    // the activity's EditText field and also kept here for unbind.
    numberEditTextView = Utils.findRequiredView(source, R.id.transit_card_number_editText, "field 'numberEditText' and method 'onNumberAction'");
    target.numberEditText = Utils.castView(numberEditTextView, R.id.transit_card_number_editText, "field 'numberEditText'", EditText.class);
    ((TextView) numberEditTextView).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id reaches the activity. Its return value tells the platform whether the
        // action was handled, and true stops the default handling for that action.
        return target.onNumberAction(p1);
      }
    });
    target.progressLayout = Utils.findRequiredView(source, R.id.transit_card_progress, "field 'progressLayout'");
    target.instructionsLabel = Utils.findRequiredViewAsType(source, R.id.transit_card_instructions_label, "field 'instructionsLabel'", TextView.class);
    target.associatedLayout = Utils.findRequiredView(source, R.id.transit_card_associated_layout, "field 'associatedLayout'");
    target.numberLabel = Utils.findRequiredViewAsType(source, R.id.transit_card_active_number_label, "field 'numberLabel'", TextView.class);
    // This view gets only a click listener and no activity field, so it is kept here just so
    // unbind can detach that listener.
    getInTouchView = Utils.findRequiredView(source, R.id.transit_card_get_in_touch, "method 'onGetInTouchClicked'");
    // Repeat taps in quick succession are suppressed, so onGetInTouchClicked fires once per burst.
    getInTouchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetInTouchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TransitCardActivity target = this.target;
    // A second call throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity drop its view references once bindings are cleared.
    target.toolbar = null;
    target.associateLayout = null;
    target.numberTextInputLayout = null;
    target.numberEditText = null;
    target.progressLayout = null;
    target.instructionsLabel = null;
    target.associatedLayout = null;
    target.numberLabel = null;

    ((TextView) numberEditTextView).setOnEditorActionListener(null);
    numberEditTextView = null;
    // Removing the listeners stops the views from holding callbacks that still reference the
    // activity.
    getInTouchView.setOnClickListener(null);
    getInTouchView = null;
  }
}
