/*
 * Binds the confirmation screen's web view to its activity field and routes clicks on the
 * start-riding button to onStartRidingClick(). unbind() undoes both.
 */
package com.garvatro.citibike.ui.registration.confirmation;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class ConfirmationActivity_ViewBinding implements Unbinder {
  private ConfirmationActivity target;

  /**
   * Kept so unbind() can detach the click listener, because the activity has no field for this
   * button.
   */
  private View startRidingButton;

  public ConfirmationActivity_ViewBinding(ConfirmationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmationActivity_ViewBinding(final ConfirmationActivity target, View source) {
    this.target = target;

    target.confirmationWebView =
        Utils.findRequiredViewAsType(source, R.id.confirmation_webview, "field 'confirmationWebView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.start_riding_button, "method 'onStartRidingClick'");
    startRidingButton = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call
    // onStartRidingClick() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStartRidingClick();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmationWebView = null;

    // Removing the listener drops its reference to the activity, so the button no longer keeps the
    // activity reachable.
    startRidingButton.setOnClickListener(null);
    startRidingButton = null;
  }
}
