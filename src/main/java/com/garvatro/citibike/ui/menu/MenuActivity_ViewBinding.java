/*
 * Binds MenuActivity's toolbar field with ButterKnife and clears it on unbind, which may run only
 * once.
 */
package com.garvatro.citibike.ui.menu;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

/**
 * Binds the menu activity's toolbar.
 */
public final class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  public MenuActivity_ViewBinding(MenuActivity target) {
    // The one-argument form searches the activity's whole window from its decor view, so the
    // content view must already be set or the toolbar lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public MenuActivity_ViewBinding(MenuActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
