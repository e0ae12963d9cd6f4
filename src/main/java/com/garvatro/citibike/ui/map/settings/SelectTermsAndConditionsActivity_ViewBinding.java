/*
 * Binds the toolbar of a SelectTermsAndConditionsActivity by looking it up under a root view.
 * unbind clears it again and throws if called twice.
 */
package com.garvatro.citibike.ui.map.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class SelectTermsAndConditionsActivity_ViewBinding implements Unbinder {
  private SelectTermsAndConditionsActivity target;

  /**
   * This form searches the window's decor view, so the activity's content must already be set for
   * the toolbar lookup to succeed.
   */
  public SelectTermsAndConditionsActivity_ViewBinding(SelectTermsAndConditionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectTermsAndConditionsActivity_ViewBinding(SelectTermsAndConditionsActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SelectTermsAndConditionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
