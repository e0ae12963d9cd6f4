/*
 * Binds the tutorial screen's views to fields of a TutorialActivity, wires its more-info button,
 * and later undoes both. The one-argument constructor searches the activity's window decor view,
 * so the layout must already be set on the activity. The two-argument constructor looks up each
 * view id under the given root, assigns the typed view to the matching field, and attaches a
 * debounced click listener that calls getMoreInfo. unbind works only once: it nulls every bound
 * field and removes the listener from the button kept in view2131296368.
 */
package com.garvatro.citibike.ui.tutorial;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public class TutorialActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the same activity's fields. It is null after unbind, which is how a
   * second call is detected.
   */
  private TutorialActivity target;

  /**
   * The more-info button, kept so unbind can detach the click listener set on it.
   */
  private View view2131296368;

  public TutorialActivity_ViewBinding(TutorialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent under source
    // or the view is not of the requested class. A layout change that drops or retypes one of
    // these views therefore fails here, at bind time.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbarImageView = Utils.findRequiredViewAsType(source, R.id.toolbar_imageview, "field 'toolbarImageView'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.introText = Utils.findRequiredViewAsType(source, R.id.intro_text, "field 'introText'", TextView.class);
    target.tutorialImage1 = Utils.findRequiredViewAsType(source, R.id.tutorial_image_1, "field 'tutorialImage1'", ImageView.class);
    target.tutorialTitle1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'tutorialTitle1'", TextView.class);
    target.tutorialDescription1 = Utils.findRequiredViewAsType(source, R.id.description_1, "field 'tutorialDescription1'", TextView.class);
    target.tutorialImage2 = Utils.findRequiredViewAsType(source, R.id.tutorial_image_2, "field 'tutorialImage2'", ImageView.class);
    target.tutorialTitle2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'tutorialTitle2'", TextView.class);
    target.tutorialDescription2 = Utils.findRequiredViewAsType(source, R.id.description_2, "field 'tutorialDescription2'", TextView.class);
    target.tutorialImage3 = Utils.findRequiredViewAsType(source, R.id.tutorial_image_3, "field 'tutorialImage3'", ImageView.class);
    target.tutorialTitle3 = Utils.findRequiredViewAsType(source, R.id.title_3, "field 'tutorialTitle3'", TextView.class);
    target.tutorialDescription3 = Utils.findRequiredViewAsType(source, R.id.description_3, "field 'tutorialDescription3'", TextView.class);
    // The button is looked up once as a plain View, so one reference serves both the field cast
    // below and the click listener.
    view = Utils.findRequiredView(source, R.id.button_more_info, "field 'moreInfoButton' and method 'getMoreInfo'");
    target.moreInfoButton = Utils.castView(view, R.id.button_more_info, "field 'moreInfoButton'", Button.class);
    view2131296368 = view;
    // The debouncing listener ignores further clicks until the main thread runs the re-enable step
    // it posted, so a rapid double tap calls getMoreInfo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getMoreInfo();
      }
    });
    target.footerMessage = Utils.findRequiredViewAsType(source, R.id.footer_message, "field 'footerMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    TutorialActivity target = this.target;
    // Because target is cleared first, a repeated unbind throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbarImageView = null;
    target.toolbar = null;
    target.introText = null;
    target.tutorialImage1 = null;
    target.tutorialTitle1 = null;
    target.tutorialDescription1 = null;
    target.tutorialImage2 = null;
    target.tutorialTitle2 = null;
    target.tutorialDescription2 = null;
    target.tutorialImage3 = null;
    target.tutorialTitle3 = null;
    target.tutorialDescription3 = null;
    target.moreInfoButton = null;
    target.footerMessage = null;

    // Removing the listener drops the reference the anonymous listener holds to the captured
    // target activity, so the button can no longer call back into it.
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
  }
}
