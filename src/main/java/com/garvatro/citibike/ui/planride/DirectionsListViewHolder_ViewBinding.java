/*
 * Finds the icon, title and detail views inside source and assigns them to the holder, failing if
 * an id is missing or has the wrong view type. unbind nulls all three and the stored target, and
 * throws an IllegalStateException if it is called again.
 */
package com.garvatro.citibike.ui.planride;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class DirectionsListViewHolder_ViewBinding implements Unbinder {

  private DirectionsListViewHolder target;

  public DirectionsListViewHolder_ViewBinding(DirectionsListViewHolder target, View source) {
    this.target = target;
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
  }

  @Override
  public void unbind() {
    DirectionsListViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Clearing the stored target first is what makes a second unbind hit the exception above.
    this.target = null;

    target.icon = null;
    target.title = null;
    target.detail = null;
  }
}
