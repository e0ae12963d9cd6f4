/*
 * Finds the required placeholder ImageView in a source view and stores it on a
 * PlaceHolderViewHolder; unbind drops that reference.
 */
package com.garvatro.citibike.ui.registration.selectproduct;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class PlaceHolderViewHolder_ViewBinding implements Unbinder {
  private PlaceHolderViewHolder target;

  public PlaceHolderViewHolder_ViewBinding(PlaceHolderViewHolder target, View source) {
    this.target = target;

    target.placeHolderView = Utils.findRequiredViewAsType(source, R.id.placeholder_view, "field 'placeHolderView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlaceHolderViewHolder target = this.target;
    // target is nulled on the first unbind, so calling it again throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeHolderView = null;
  }
}
