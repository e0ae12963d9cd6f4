/*
 * Wires four views of the logged-out menu to MenuLoggedOutActivity's handlers and loads the
 * help-site string into a field. No view is stored on the activity; each clickable view is kept
 * here only so unbind can remove its listener. The one-argument constructor searches the
 * activity's window from its decor view, so the content view must already be set.
 */
package com.garvatro.citibike.ui.menu;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

/**
 * Routes the logged-out menu's back, get-started, questions and log-in clicks and binds the help
 * centre address.
 */
public final class MenuLoggedOutActivity_ViewBinding implements Unbinder {
  private MenuLoggedOutActivity target;

  private View backView;

  private View getStartedView;

  private View haveQuestionsView;

  private View logInView;

  public MenuLoggedOutActivity_ViewBinding(MenuLoggedOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MenuLoggedOutActivity_ViewBinding(final MenuLoggedOutActivity target, View source) {
    this.target = target;

    View view;
    // A tap runs whatever the activity's onBackPressed does for a system back press.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_started, "method 'onGetStartedClick'");
    getStartedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetStartedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.have_questions, "method 'onHaveQuestionsClick'");
    haveQuestionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHaveQuestionsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.log_in, "method 'onLogInClick'");
    logInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogInClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Loaded once from the root view's resources; unbind leaves this field set.
    target.helpCenterWebsite = res.getString(R.string.help_website_url);
  }

  @Override
  public void unbind() {
    // This checks and nulls the field directly, without a local copy, because no activity fields
    // need clearing afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the path from the view, through the anonymous listener, to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    getStartedView.setOnClickListener(null);
    getStartedView = null;
    haveQuestionsView.setOnClickListener(null);
    haveQuestionsView = null;
    logInView.setOnClickListener(null);
    logInView = null;
  }
}
