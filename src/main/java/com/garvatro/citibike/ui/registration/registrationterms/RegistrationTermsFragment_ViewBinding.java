/*
 * Binds the terms screen's views to a RegistrationTermsFragment and routes its clicks back to it.
 * The constructor finds the web view and the agree button in the source view and stores them on
 * the fragment. It then installs debounced click listeners on the agree and disagree buttons,
 * which call onAgreePressed and onDisagreePressed. The clicked views are kept in fields so that
 * unbind can detach those listeners and clear the fragment's view references. unbind can succeed
 * only once.
 */
package com.garvatro.citibike.ui.registration.registrationterms;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class RegistrationTermsFragment_ViewBinding implements Unbinder {
  private RegistrationTermsFragment target;

  /**
   * Holds the agree button so unbind can remove its listener; unbind nulls the fragment's
   * agreeButton before it clears listeners, so it cannot reach the button through the fragment.
   */
  private View view2131296307;

  /**
   * Holds the disagree button, which the fragment has no field for, so this is the only reference
   * unbind can use to clear its listener.
   */
  private View view2131296455;

  public RegistrationTermsFragment_ViewBinding(final RegistrationTermsFragment target,
      View source) {
    this.target = target;

    View view;
    target.liabilityWaiverAgreementWebView = Utils.findRequiredViewAsType(source, R.id.liability_waiver_agreement_webView, "field 'liabilityWaiverAgreementWebView'", WebView.class);
    // One lookup serves both the field and the click handler; if the id is absent,
    // findRequiredView fails with an error built from this description, which names both uses.
    view = Utils.findRequiredView(source, R.id.agree_button, "field 'agreeButton' and method 'onAgreePressed'");
    target.agreeButton = Utils.castView(view, R.id.agree_button, "field 'agreeButton'", Button.class);
    view2131296307 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not call
    // onAgreePressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.disagree_button, "method 'onDisagreePressed'");
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisagreePressed();
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationTermsFragment target = this.target;
    // The first unbind nulls target, so a second call fails here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liabilityWaiverAgreementWebView = null;
    target.agreeButton = null;

    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
  }
}
