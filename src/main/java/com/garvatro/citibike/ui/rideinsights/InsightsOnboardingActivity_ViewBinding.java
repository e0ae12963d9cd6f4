/*
 * Wires an InsightsOnboardingActivity to its layout: the constructor looks up required views into
 * the activity's fields, attaches click handlers that call onClose, onContinue and onMoreDetails,
 * and reads one string resource. unbind undoes this by nulling the view fields and detaching the
 * listeners. It can run only once, because a second call throws. The single-argument constructor
 * searches the window's decor view, so the layout must already be set on the activity.
 */
package com.garvatro.citibike.ui.rideinsights;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class InsightsOnboardingActivity_ViewBinding implements Unbinder {
  private InsightsOnboardingActivity target;

  private View view2131296355;

  private View view2131296356;

  private View view2131296656;

  public InsightsOnboardingActivity_ViewBinding(InsightsOnboardingActivity target) {
    // Uses the decor view as the search root, so every required id must be in the activity's
    // current content by the time this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InsightsOnboardingActivity_ViewBinding(final InsightsOnboardingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType fail at once if an id is missing or has the
    // wrong type, naming the field in the error.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.viewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'viewContainer'");
    target.container = Utils.findRequiredView(source, R.id.city_container, "field 'container'");
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", ImageView.class);
    target.bikes = Utils.findRequiredViewAsType(source, R.id.bikes, "field 'bikes'", ImageView.class);
    target.settings = Utils.findRequiredViewAsType(source, R.id.settings, "field 'settings'", ImageView.class);
    target.indicatorOne = Utils.findRequiredViewAsType(source, R.id.page_one_indicator, "field 'indicatorOne'", ImageView.class);
    target.indicatorTwo = Utils.findRequiredViewAsType(source, R.id.page_two_indicator, "field 'indicatorTwo'", ImageView.class);
    target.actionViews = Utils.findRequiredView(source, R.id.action_buttons_view, "field 'actionViews'");
    // The close button is both a bound field and a click target, so it is looked up once and then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.button_close, "field 'buttonClose' and method 'onClose'");
    target.buttonClose = Utils.castView(view, R.id.button_close, "field 'buttonClose'", ImageView.class);
    // Each clickable view is kept in a field so that unbind can remove its listener later.
    view2131296355 = view;
    // The debouncing listener drops a click that comes right after another one, so a rapid double
    // tap calls onClose only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClose();
      }
    });
    // Continue and more details are only click targets and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.button_continue, "method 'onContinue'");
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_details_textview, "method 'onMoreDetails'");
    view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMoreDetails();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is resolved once, at bind time, from the source view's context; unbind leaves it
    // in place because it is not a view.
    target.rideInsightsTitle = res.getString(R.string.map_layers_ride_insights_title);
  }

  @Override
  public void unbind() {
    InsightsOnboardingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.viewContainer = null;
    target.container = null;
    target.city = null;
    target.bikes = null;
    target.settings = null;
    target.indicatorOne = null;
    target.indicatorTwo = null;
    target.actionViews = null;
    target.buttonClose = null;

    // Clearing the listeners stops these views from keeping references to the activity after
    // unbind.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
  }
}
