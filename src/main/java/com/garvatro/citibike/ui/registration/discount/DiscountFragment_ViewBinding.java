/*
 * Binds DiscountFragment's views on top of the superclass bindings. It looks up the toolbar, gift
 * code field and progress bar in the source view, routes continue-button clicks to
 * onContinueClick, and loads the back icon. unbind() clears these references and may run only once
 * per binding.
 */
package com.garvatro.citibike.ui.registration.discount;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;
import com.garvatro.citibike.ui.registration.RegistrationFragment_ViewBinding;

public final class DiscountFragment_ViewBinding extends RegistrationFragment_ViewBinding {
  private DiscountFragment target;

  private View continueButtonView;

  public DiscountFragment_ViewBinding(final DiscountFragment target, View source) {
    // The superclass binds its own fields first, and its unbind runs last.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent or the view has a different type. The quoted text names the field
    // in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.giftCodeEditText = Utils.findRequiredViewAsType(source, R.id.gift_code_editText, "field 'giftCodeEditText'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onContinueClick'");
    continueButtonView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not call
    // onContinueClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });

    // The drawable is resolved through the source view's context. unbind() does not reset
    // backIcon.
    Context context = source.getContext();
    target.backIcon = ContextCompat.getDrawable(context, R.drawable.ic_back);
  }

  @Override
  public void unbind() {
    DiscountFragment target = this.target;
    // target is nulled below, so a second unbind() on the same binding lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.giftCodeEditText = null;
    target.progressBar = null;

    // Removing the listener stops a detached button from calling back into the fragment.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    super.unbind();
  }
}
