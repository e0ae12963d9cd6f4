/*
 * Binds a PurchaseSummaryFragment's view fields and its continue-button click to views found under
 * a source view, and undoes this in unbind(). The constructor looks up each view by resource id,
 * and the click listener calls target.onContinueClick(). unbind() can succeed only once: it clears
 * the target reference, nulls the bound fields and removes the click listener.
 */
package com.garvatro.citibike.ui.registration.purchase.summary;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class PurchaseSummaryFragment_ViewBinding implements Unbinder {
  private PurchaseSummaryFragment target;

  /**
   * Keeps the continue button so that unbind() can detach its listener.
   */
  private View view2131296409;

  public PurchaseSummaryFragment_ViewBinding(final PurchaseSummaryFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong view type throws during binding, and the
    // message names the field. binDiscountLayout holds a LinearLayout.
    target.passRecyclerView = Utils.findRequiredViewAsType(source, R.id.summary_pass_recyclerView, "field 'passRecyclerView'", RecyclerView.class);
    target.discountsRecyclerView = Utils.findRequiredViewAsType(source, R.id.summary_discounts_recyclerView, "field 'discountsRecyclerView'", RecyclerView.class);
    target.taxesRecyclerView = Utils.findRequiredViewAsType(source, R.id.summary_taxes_recyclerView, "field 'taxesRecyclerView'", RecyclerView.class);
    target.totalAmountTextView = Utils.findRequiredViewAsType(source, R.id.total_amount_textView, "field 'totalAmountTextView'", TextView.class);
    target.binDiscountLayout = Utils.findRequiredViewAsType(source, R.id.purchase_summary_discount_include, "field 'binDiscountLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onContinueClick'");
    view2131296409 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the current one has been
    // handled, so a quick double tap calls onContinueClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onContinueClick();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseSummaryFragment target = this.target;
    // A second call to unbind() throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passRecyclerView = null;
    target.discountsRecyclerView = null;
    target.taxesRecyclerView = null;
    target.totalAmountTextView = null;
    target.binDiscountLayout = null;

    // Removing the listener drops the anonymous listener's captured reference to the fragment, so
    // the button no longer holds on to it.
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
  }
}
