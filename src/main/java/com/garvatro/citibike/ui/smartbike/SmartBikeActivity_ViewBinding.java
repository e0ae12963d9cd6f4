/*
 * Connects a SmartBikeActivity to its layout with ButterKnife. The constructor looks up the
 * toolbar, flashlight image, continue button and progress bar in the given root view and stores
 * them in the activity's fields. It also attaches debounced click listeners that call
 * onClickFlashlight and continueButtonClick. unbind reverses all of it once, clearing the fields
 * and listeners so nothing here still references the activity's views.
 */
package com.garvatro.citibike.ui.smartbike;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class SmartBikeActivity_ViewBinding implements Unbinder {
  private SmartBikeActivity target;

  /**
   * Keeps the flashlight view so unbind can remove its click listener after the activity's field
   * has been cleared.
   */
  private View view2131296508;

  private View view2131296409;

  public SmartBikeActivity_ViewBinding(SmartBikeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SmartBikeActivity_ViewBinding(final SmartBikeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_transit_card_toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.flashlight, "field 'flashlight' and method 'onClickFlashlight'");
    target.flashlight = Utils.castView(view, R.id.flashlight, "field 'flashlight'", ImageView.class);
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFlashlight();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'continueButtonClick'");
    target.continueButton = Utils.castView(view, R.id.continue_button, "field 'continueButton'", Button.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueButtonClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SmartBikeActivity target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.flashlight = null;
    target.continueButton = null;
    target.progressBar = null;

    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
  }
}
