/*
 * Stores the required checked text view from a row view into a SettingsViewHolder and clears it on
 * unbind. unbind works once and then throws IllegalStateException.
 */
package com.garvatro.citibike.ui.map.settings;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class SettingsViewHolder_ViewBinding implements Unbinder {
  private SettingsViewHolder target;

  public SettingsViewHolder_ViewBinding(SettingsViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the row layout lacks this id or if the view found is not a
    // CheckedTextView.
    target.checkedTextView = Utils.findRequiredViewAsType(source, R.id.map_settings_checkedTextView, "field 'checkedTextView'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    SettingsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkedTextView = null;
  }
}
