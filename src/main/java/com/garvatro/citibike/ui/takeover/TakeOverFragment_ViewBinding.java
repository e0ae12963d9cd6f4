/*
 * Butter Knife binding for TakeOverFragment. The constructor finds the image view and two
 * placeholder buttons inside the given root view, and routes the buttons' clicks to onContinue and
 * onClose. unbind reverses all of this and may run only once.
 */
package com.garvatro.citibike.ui.takeover;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class TakeOverFragment_ViewBinding implements Unbinder {
  private TakeOverFragment target;

  private View placeholderContinueView;

  private View placeholderCloseView;

  public TakeOverFragment_ViewBinding(final TakeOverFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.take_over_image, "field 'imageView'", ImageView.class);
    // The button views are kept in fields only so unbind can detach their listeners, since the
    // fragment itself never receives them.
    placeholderContinueView = Utils.findRequiredView(source, R.id.placeholder_button_continue, "method 'onContinue'");
    // DebouncingOnClickListener suppresses repeat taps that arrive in quick succession, so a fast
    // double tap calls onContinue once.
    placeholderContinueView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue();
      }
    });
    placeholderCloseView = Utils.findRequiredView(source, R.id.placeholder_button_close, "method 'onClose'");
    placeholderCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    TakeOverFragment target = this.target;
    // A second unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    placeholderContinueView.setOnClickListener(null);
    placeholderContinueView = null;
    placeholderCloseView.setOnClickListener(null);
    placeholderCloseView = null;
  }
}
