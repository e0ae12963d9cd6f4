/*
 * The constructor fills the fragment's two text views from the source view and reads four strings
 * through the source view's context resources. unbind later clears only the two views.
 */
package com.garvatro.citibike.ui.rideinsights;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

/**
 * Binds one onboarding page's header and body views and the four page strings. unbind clears the
 * views and may run only once.
 */
public final class InsightsOnboardingFragment_ViewBinding implements Unbinder {
  private InsightsOnboardingFragment target;

  public InsightsOnboardingFragment_ViewBinding(InsightsOnboardingFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header_textview, "field 'header'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body_textview, "field 'body'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The fields named Zero take the resources named one, and the fields named One take the
    // resources named two, so the field names run one behind the resource names.
    target.headerZero = res.getString(R.string.ride_insights_onboarding_header_one);
    target.bodyZero = res.getString(R.string.ride_insights_onboarding_body_one);
    target.headerOne = res.getString(R.string.ride_insights_onboarding_header_two);
    target.bodyOne = res.getString(R.string.ride_insights_onboarding_body_two);
  }

  @Override
  public void unbind() {
    InsightsOnboardingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The four strings stay set after unbind. Only the view references are released.
    target.header = null;
    target.body = null;
  }
}
