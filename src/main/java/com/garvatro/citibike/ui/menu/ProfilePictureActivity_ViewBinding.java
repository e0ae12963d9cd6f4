/*
 * Binds the picture-cropping activity's crop view and connects its crop and rotate buttons to the
 * activity's click handlers. unbind reverses all of it.
 */
package com.garvatro.citibike.ui.menu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;
import com.lyft.android.scissors.CropView;

public final class ProfilePictureActivity_ViewBinding implements Unbinder {
  private ProfilePictureActivity target;

  private View cropFabView;

  private View rotateFabView;

  public ProfilePictureActivity_ViewBinding(ProfilePictureActivity target) {
    // Uses the window's decor view as the search root, so it must run after the content view is
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ProfilePictureActivity_ViewBinding(final ProfilePictureActivity target, View source) {
    this.target = target;

    View view;
    // The crop view takes no listener, so it is only stored on the activity and cleared in unbind.
    target.cropView = Utils.findRequiredViewAsType(source, R.id.crop_view, "field 'cropView'", CropView.class);
    view = Utils.findRequiredView(source, R.id.crop_fab, "method 'onCropClick'");
    cropFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCropClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rotate_fab, "method 'onRotateClick'");
    rotateFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRotateClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfilePictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the teardown makes a second unbind throw the IllegalStateException
    // above.
    this.target = null;

    target.cropView = null;

    cropFabView.setOnClickListener(null);
    cropFabView = null;
    rotateFabView.setOnClickListener(null);
    rotateFabView = null;
  }
}
