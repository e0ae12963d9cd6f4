/*
 * Looks up the continue button in the fragment's view and stores it on the fragment, then clears
 * that reference again on unbind.
 */
package com.garvatro.citibike.ui.registration;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

/**
 * Binds the continue button shared by the registration fragments. Subclass bindings call this
 * first.
 */
public class RegistrationFragment_ViewBinding implements Unbinder {
  private RegistrationFragment target;

  public RegistrationFragment_ViewBinding(RegistrationFragment target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not a Button, and the quoted field name
    // appears in that error.
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'continueButton'", Button.class);
  }

  @Override
  public void unbind() {
    RegistrationFragment target = this.target;
    // A second unbind call fails here, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueButton = null;
  }
}
