/*
 * Binds a StationsListActivity's toolbar field to the view found in its layout and clears it on
 * unbind, which may run only once.
 */
package com.garvatro.citibike.ui.stations;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class StationsListActivity_ViewBinding implements Unbinder {
  private StationsListActivity target;

  public StationsListActivity_ViewBinding(StationsListActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public StationsListActivity_ViewBinding(StationsListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    StationsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
