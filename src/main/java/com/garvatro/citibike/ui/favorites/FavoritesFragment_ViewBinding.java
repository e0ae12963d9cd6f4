/*
 * Connects a FavoritesFragment to views found under a root view and routes clicks on the map
 * button to the fragment's onClick; unbind reverses this. The binding holds the target and the
 * button until unbind, which may succeed only once.
 */
package com.garvatro.citibike.ui.favorites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class FavoritesFragment_ViewBinding implements Unbinder {
  private FavoritesFragment target;

  private View viewMapButton;

  @UiThread
  public FavoritesFragment_ViewBinding(final FavoritesFragment target, View source) {
    this.target = target;

    target.emptyFavoritesView = Utils.findRequiredView(source, R.id.favorites_empty, "field 'emptyFavoritesView'");
    target.instructionTextView = Utils.findRequiredViewAsType(source, R.id.favorites_instructions_textview, "field 'instructionTextView'", TextView.class);
    // Kept in a field so that unbind can later clear its click listener; the debouncing listener
    // ignores rapid repeat clicks.
    viewMapButton = Utils.findRequiredView(source, R.id.view_map_button, "method 'onClick'");
    viewMapButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesFragment target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyFavoritesView = null;
    target.instructionTextView = null;

    viewMapButton.setOnClickListener(null);
    viewMapButton = null;
  }
}
