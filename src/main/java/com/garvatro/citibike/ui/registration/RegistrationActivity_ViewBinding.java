/*
 * Binds the registration screen's progress bar and toolbar from a view tree to the activity's
 * fields, and clears them again in unbind().
 */
package com.garvatro.citibike.ui.registration;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    // With no view given, looks the views up in the window's decor view, so the activity's content
    // must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'",
        ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    RegistrationActivity target = this.target;
    // A second unbind() fails here, because the target reference is cleared before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.toolbar = null;
  }
}
