/*
 * Finds the row's icon, name and divider views inside source and assigns them to the holder; the
 * divider is read from the listview_divider id. unbind nulls all three views and the stored
 * target, so a second unbind throws an IllegalStateException.
 */
package com.garvatro.citibike.ui.navdrawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

/**
 * Binds a menu row's icon, name and divider.
 */
public final class MenuItemViewHolder_ViewBinding implements Unbinder {
  private MenuItemViewHolder target;

  public MenuItemViewHolder_ViewBinding(MenuItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view found has a different type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.listview_divider, "field 'divider'", ImageView.class);
  }

  @Override
  public void unbind() {
    MenuItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.divider = null;
  }
}
