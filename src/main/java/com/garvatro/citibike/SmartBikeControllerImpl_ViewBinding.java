/*
 * Connects a SmartBikeControllerImpl to its views. The constructor looks up each view by id,
 * stores the typed views in the target's fields and attaches click handlers that call the target's
 * methods. It keeps each clicked view so that unbind can detach the handler, and unbind undoes
 * every assignment.
 */
package com.garvatro.citibike;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

/**
 * Binds the smart-bike unlock panel; the FAB and its cancel button are optional.
 */
public final class SmartBikeControllerImpl_ViewBinding implements Unbinder {
  private SmartBikeControllerImpl target;

  private View view2131493082;

  private View view2131493084;

  private View view2131493086;

  private View view2131493087;

  private View view2131493085;

  public SmartBikeControllerImpl_ViewBinding(final SmartBikeControllerImpl target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description when the layout
    // lacks the id. castView throws when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.unlock_smartbike_button, "field 'unlockButton' and method 'onUnlock'");
    target.unlockButton = Utils.castView(view, R.id.unlock_smartbike_button, "field 'unlockButton'", TextView.class);
    view2131493082 = view;
    // The debouncing listener ignores clicks that follow the first one before the main thread has
    // moved on, so a fast double tap calls onUnlock only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnlock();
      }
    });
    // This view gets only a field and no handler, so no view is kept for unbind.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.keypad, "field 'keypad' and method 'keypadUnlock'");
    target.keypad = Utils.castView(view, R.id.keypad, "field 'keypad'", ImageView.class);
    view2131493084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keypadUnlock();
      }
    });
    // findViewById returns null when the layout has no such view. In that case no listener is set
    // and the stored view stays null, which unbind checks.
    view = source.findViewById(R.id.unlock_smartbike_fab);
    if (view != null) {
      view2131493086 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onExpandFab();
        }
      });
    }
    view = source.findViewById(R.id.smartbike_cancel);
    if (view != null) {
      view2131493087 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCollapseFab();
        }
      });
    }
    // This view gets a handler only; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.bike_help_icon, "method 'goToInfo'");
    view2131493085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToInfo();
      }
    });
  }

  @Override
  public void unbind() {
    SmartBikeControllerImpl target = this.target;
    // A second unbind throws here, before it can reach the views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unlockButton = null;
    target.progressBar = null;
    target.keypad = null;

    view2131493082.setOnClickListener(null);
    view2131493082 = null;
    view2131493084.setOnClickListener(null);
    view2131493084 = null;
    if (view2131493086 != null) {
      view2131493086.setOnClickListener(null);
      view2131493086 = null;
    }
    if (view2131493087 != null) {
      view2131493087.setOnClickListener(null);
      view2131493087 = null;
    }
    view2131493085.setOnClickListener(null);
    view2131493085 = null;
  }
}
