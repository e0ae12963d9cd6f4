/*
 * Looks up the fragment's RecyclerView in the given root view and stores it on the fragment;
 * unbind clears that reference and throws if it is called a second time.
 */
package com.garvatro.citibike.ui.map.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

/**
 * Binds the list of legal documents.
 */
public final class TermsAndConditionsFragment_ViewBinding implements Unbinder {
  private TermsAndConditionsFragment target;

  public TermsAndConditionsFragment_ViewBinding(TermsAndConditionsFragment target, View source) {
    this.target = target;

    // Throws if the root has no view with this id or that view is not a RecyclerView; the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TermsAndConditionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
