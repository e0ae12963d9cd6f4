/*
 * Binds a SelectProductFragment to its layout. It finds the toolbar, recycler view and loading
 * view in the source view, then loads the back-icon and placeholder drawables through the source
 * view's context. unbind clears only the three view fields and throws if called twice.
 */
package com.garvatro.citibike.ui.registration.selectproduct;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class SelectProductFragment_ViewBinding implements Unbinder {
  private SelectProductFragment target;

  public SelectProductFragment_ViewBinding(SelectProductFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");

    // Drawables come from the source view's context, and ContextCompat picks the platform call
    // suited to the running API level.
    Context context = source.getContext();
    target.backIcon = ContextCompat.getDrawable(context, R.drawable.ic_back);
    target.placeHolder = ContextCompat.getDrawable(context, R.drawable.img_loading_box);
  }

  @Override
  public void unbind() {
    SelectProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The two drawables stay set on the fragment after unbind; only the view references are
    // nulled.
    target.toolbar = null;
    target.recyclerView = null;
    target.loadingView = null;
  }
}
