/*
 * Fills a legal-document row holder with its title TextView and its divider view, both found in
 * the row's root view; unbind nulls both fields and refuses a second call.
 */
package com.garvatro.citibike.ui.map.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

/**
 * Binds one legal document row: its name and the divider under it.
 */
public final class TermsAndConditionsViewHolder_ViewBinding implements Unbinder {
  private TermsAndConditionsViewHolder target;

  public TermsAndConditionsViewHolder_ViewBinding(TermsAndConditionsViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_row, "field 'textView'", TextView.class);
    // Found as a plain View, so any view type at this id is accepted; unlike the title, no type
    // check is made.
    target.divider = Utils.findRequiredView(source, R.id.listview_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    TermsAndConditionsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.divider = null;
  }
}
