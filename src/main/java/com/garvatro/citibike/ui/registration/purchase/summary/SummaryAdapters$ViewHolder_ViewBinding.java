/*
 * Wires the summary row holder's two text views by looking each one up by id in the given item
 * view. Unbinding clears both fields and the target, and a second unbind throws.
 */
package com.garvatro.citibike.ui.registration.purchase.summary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class SummaryAdapters$ViewHolder_ViewBinding implements Unbinder {

  private SummaryAdapters.ViewHolder target;

  public SummaryAdapters$ViewHolder_ViewBinding(SummaryAdapters.ViewHolder target, View view) {
    this.target = target;
    target.titleTextView = Utils.findRequiredViewAsType(view, R.id.title_textView, "field 'titleTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(view, R.id.amount_textView, "field 'amountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SummaryAdapters.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // The target is dropped before the fields are cleared, so any later unbind call hits the null
    // check above instead of touching the holder again.
    this.target = null;

    target.titleTextView = null;
    target.amountTextView = null;
  }
}
